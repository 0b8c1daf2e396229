package com.melrolix.common.socket;

import static org.junit.Assert.assertEquals;

import com.melrolix.common.net.socket.SimpleServerTest;
import com.melrolix.common.net.socket.SocketUtil;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class SocketServerTest {

	@BeforeClass
	public static void startServer() {
		SocketServer server = new SocketServer();
		server.setDaemon(true);
		server.start();
	}

	@Test(timeout = 20000)
	public void handsTheMessageToTheHandleAndSendsItsAnswer() throws Exception {
		SocketUtil client = SimpleServerTest.connect(10002);
		client.write("<client>ping</client>tail\n");
		assertEquals("<server><client>ping</client></server>", client.reciveAsString());
		client.disConnect();
		EchoHandle.received.clear();

		SocketClient.main(new String[0]);
		assertEquals("222", EchoHandle.received.poll(5, TimeUnit.SECONDS));
	}
}
