package com.melrolix.common.socket;

import static org.junit.Assert.assertEquals;

import com.melrolix.common.net.socket.SocketUtil;

import java.net.ConnectException;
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
		SocketUtil client = new SocketUtil();
		client.setHost("127.0.0.1");
		client.setPort(10002);
		for (int i = 0; client.getSocket() == null; i++) {
			try {
				client.connect();
			} catch (ConnectException e) {
				if (i == 50) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		client.getSocket().setSoTimeout(5000);
		client.write("<client>ping</client>tail\n");
		assertEquals("<server><client>ping</client></server>", client.reciveAsString());
		client.disConnect();
		EchoHandle.received.clear();

		SocketClient.main(new String[0]);
		assertEquals("222", EchoHandle.received.poll(5, TimeUnit.SECONDS));
	}
}
