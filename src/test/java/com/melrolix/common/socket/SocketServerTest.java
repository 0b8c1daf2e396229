/*
 * Starts the default SocketServer once for the class on a daemon thread. It then checks that a
 * message sent to port 10002 comes back wrapped in a server element, that SocketClient.main
 * delivers "222" to EchoHandle's queue, and that two sends on one connection arrive as one
 * message. Other tests check that the server listens on a port given to its constructor, and that
 * a client send fails with SocketException after the peer has reset the connection.
 */
package com.melrolix.common.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melrolix.common.net.socket.SimpleServerTest;
import com.melrolix.common.net.socket.SocketUtil;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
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
		// IOUtils.toString reads until end of stream, so it returns only after the server side
		// closes the connection; EchoHandle encodes its answer in GBK.
		assertEquals("<server><client>订单 42 已发货</client></server>", IOUtils.toString(client.getInputStream(), "GBK"));
		client.disConnect();
		// The first exchange also put its text into the shared queue, so clearing it here means
		// the polls below see only the following messages.
		EchoHandle.received.clear();

		SocketClient.main(new String[0]);
		// A 5-second poll makes a missing message fail the test instead of blocking forever.
		assertEquals("222", EchoHandle.received.poll(5, TimeUnit.SECONDS));

		SocketClient parts = new SocketClient();
		parts.connect();
		parts.send("<client>in ".getBytes());
		// The text is split across two sends but expected back as one message; getBytes uses the
		// platform charset, which matches EchoHandle's new String(message).
		parts.send("parts</client>\n".getBytes());
		parts.close();
		assertEquals("<client>in parts</client>", EchoHandle.received.poll(5, TimeUnit.SECONDS));
	}

	@Test(timeout = 20000)
	public void listensOnThePortItIsGiven() throws Exception {
		// Binding to port 0 and closing again gives a port that was free a moment ago, for the
		// constructor that takes a port.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		SocketServer server = new SocketServer(port);
		server.setDaemon(true);
		server.start();
		SocketUtil client = SimpleServerTest.connect(port);
		client.getOutStream().write("<client>p</client>\n".getBytes());
		assertEquals("<server><client>p</client></server>", IOUtils.toString(client.getInputStream(), "GBK"));
		client.disConnect();
	}

	@Test(timeout = 20000)
	public void sendFailsWhenThePeerHasReset() throws Exception {
		ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		SocketClient client = new SocketClient("127.0.0.1", peer.getLocalPort());
		client.connect();
		Socket accepted = peer.accept();
		// With SO_LINGER set to zero, close sends a reset instead of a normal close, so the
		// client's next write fails with a SocketException.
		accepted.setSoLinger(true, 0);
		accepted.close();
		peer.close();
		// The pause lets the reset reach the client before it writes.
		Thread.sleep(500);
		try {
			client.send("lost".getBytes());
			fail();
		} catch (SocketException e) {
			// expected
		}
	}
}
