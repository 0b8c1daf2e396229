/*
 * Blocking TCP client. connect opens a socket with a read timeout, send writes and flushes bytes,
 * and close releases the socket. The private receive reads until the peer ends the stream and
 * stores the bytes that getResult returns, which is null before that.
 */
package com.melrolix.common.socket;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SocketClient {

	private final static Log log = LogFactory.getLog(SocketClient.class);

	private String ip;

	private int port;

	private Socket client;

	private byte[] result;

	/**
	 * Defaults to the local host on port 10002.
	 */
	public SocketClient() {
		ip = "127.0.0.1";
		port = 10002;
	}

	public SocketClient(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public void connect() throws Exception {
		client = new Socket(ip, port);
		// A read that waits 30 seconds throws SocketTimeoutException.
		client.setSoTimeout(30000);
	}

	/**
	 * connect must come first. The stream is not closed, so the socket stays open for later sends,
	 * and both catch blocks log and rethrow the same exception.
	 */
	public void send(byte[] data) throws Exception {
		DataOutputStream out = null;
		try {
			try {
				out = new DataOutputStream(client.getOutputStream());
				out.write(data);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
				log.error("out error:" + e);
				throw e;
			}
		} catch (Exception e) {
			log.error("send error:" + e);
			throw e;
		}
	}

	/**
	 * Appends each chunk of up to 1024 bytes, so 2500 bytes may arrive as 1024, 1024 and 452. It
	 * ends only at end of stream, so the peer must close or the timeout fires. Closing dis also
	 * closes the socket.
	 */
	private void receive() throws Exception {
		log.info("begin rec............");
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(new BufferedInputStream(client.getInputStream()));
			byte[] result = new byte[0];
			byte[] temp = new byte[1024];
			int len = -1;
			while ((len = dis.read(temp)) != -1) {
				result = ArrayUtils.addAll(result, ArrayUtils.subarray(temp, 0, len));
			}
			// new String decodes in the platform charset.
			log.info("return message:" + new String(result));
			this.result = result;
		} catch (Exception e) {
			log.error("receive error:" + e);
			throw e;
		} finally {
			if (dis != null)
				dis.close();
		}
	}

	/**
	 * Nulling client makes repeated calls harmless.
	 */
	public void close() throws Exception {
		if (client != null) {
			client.close();
			client = null;
		}
	}

	public byte[] getResult() {
		return result;
	}

	/**
	 * Sends three bytes to the default server and closes without reading a reply.
	 */
	public static void main(String[] arg) {
		try {
			SocketClient sc = new SocketClient();
			sc.connect();
			sc.send("222".getBytes());
			sc.getResult();
			sc.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
