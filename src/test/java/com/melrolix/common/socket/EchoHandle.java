package com.melrolix.common.socket;

import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The calling application's part: the SocketHandle that socket.config.properties names. It keeps
 * each message and answers it through the sender.
 */
public class EchoHandle extends SocketHandle {

	static final BlockingQueue received = new LinkedBlockingQueue();

	public void handle(byte[] message) throws Exception {
		// DefaultHandle hands on the text's bytes in the platform charset; the answer goes out in GBK
		String text = new String(message);
		received.add(text);
		sender.send(("<server>" + text + "</server>").getBytes("GBK"));
	}

	public void send(Socket socket, byte[] out) throws Exception {
		socket.getOutputStream().write(out);
	}

	public void handle(InputStream in) throws Exception {
	}

	public void handle() throws Exception {
	}
}
