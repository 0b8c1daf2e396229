/*
 * Runs SimpleServer.main on a daemon thread with System.out captured. Two clients in turn each
 * send a text to port 6000, half-close the socket, and expect "hellohehe" in reply; the server
 * must print both texts. The connect helper retries while the server starts and is also used by
 * SocketServerTest.
 */
package com.melrolix.common.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ConnectException;

import org.junit.Test;

public class SimpleServerTest {

	@Test(timeout = 20000)
	public void greetsEachClientInTurn() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured before the server thread starts, so everything the server prints goes
		// into the buffer; autoflush makes each println reach it at once.
		System.setOut(new PrintStream(printed, true));
		try {
			Thread server = new Thread() {
				public void run() {
					SimpleServer.main(new String[0]);
				}
			};
			// A daemon thread lets the JVM exit even while the server is still listening.
			server.setDaemon(true);
			server.start();

			assertEquals("hellohehe", talk("first client"));
			assertEquals("hellohehe", talk("second client"));
		} finally {
			// The console is restored even if a check fails, so later tests print normally.
			System.setOut(console);
		}
		assertTrue(printed.toString().indexOf("first client") >= 0);
		assertTrue(printed.toString().indexOf("second client") >= 0);
	}

	/** Connects to a server on 127.0.0.1 that may still be starting. */
	public static SocketUtil connect(int port) throws Exception {
		SocketUtil client = new SocketUtil();
		client.setHost("127.0.0.1");
		client.setPort(port);
		// Retries until a socket exists: each refused attempt waits 100 ms, and the refusal on
		// attempt 51 (i equal to 50) is rethrown, giving about 5 seconds in total.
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
		// A 5-second read timeout makes a server that never answers fail the read instead of
		// running into the test's 20-second limit.
		client.getSocket().setSoTimeout(5000);
		return client;
	}

	private static String talk(String text) throws Exception {
		SocketUtil client = connect(6000);
		client.write(text);
		// Half-closing tells the server no more bytes will come, while the socket stays open to
		// read the answer.
		client.getSocket().shutdownOutput();
		String answer = client.reciveAsString();
		client.disConnect();
		return answer;
	}
}
