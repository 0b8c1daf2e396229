package com.melrolix.common.socket;

import static org.junit.Assert.assertEquals;

import com.melrolix.common.net.socket.SimpleServerTest;
import com.melrolix.common.net.socket.SocketUtil;

import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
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
		client.getOutStream().write("<client>订单 42 已发货</client>tail\n".getBytes("GBK"));
		assertEquals("<server><client>订单 42 已发货</client></server>", IOUtils.toString(client.getInputStream(), "GBK"));
		client.disConnect();
		EchoHandle.received.clear();

		SocketClient.main(new String[0]);
		assertEquals("222", EchoHandle.received.poll(5, TimeUnit.SECONDS));
	}
}
