/*
 * Serves one accepted client socket on its own thread. run opens buffered data streams and reads
 * lines until the joined text holds a closing client or oas tag. It re-decodes the text as GBK and
 * passes it to the SocketHandle given by setHandle, which can reply through send. When run ends,
 * the streams and socket are closed and the client's address is dropped from the shared socket
 * table. setSocket and setHandle must be called before start.
 */
package com.melrolix.common.socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultHandle extends Thread {
	private static final Log log = LogFactory.getLog(DefaultHandle.class);

	private Socket s = null;

	private DataOutputStream dos = null;

	private DataInputStream dis = null;

	private SocketHandle handle = null;

	private String ip = null;

	private Hashtable socketTable = null;

	public DefaultHandle() {
	}

	public DefaultHandle(Socket s) {
		this.s = s;
		ip = s.getInetAddress().getHostAddress();
	}

	public void setSocket(Socket s) {
		this.s = s;
		ip = s.getInetAddress().getHostAddress();
	}

	public String getSocketIP() {
		return ip.trim();
	}

	/**
	 * Also points the handle's sender back at this object, so the handle can answer the same
	 * client; handle must not be null.
	 */
	public void setHandle(SocketHandle handle) {
		this.handle = handle;
		this.handle.sender = this;
	}

	/**
	 * dos is created in run, so send works only once run has opened the streams. dos.size() is the
	 * running total of bytes written, not this call's length.
	 */
	public synchronized void send(byte[] data) {
		try {
			log.info("send length:" + data.length);
			synchronized (dos) {
				dos.write(data);
				dos.flush();
				log.info("out length:" + dos.size());
			}
		} catch (Exception e) {
			log.error(e);
		}
	}

	public SocketHandle getHandle() {
		return handle;
	}

	public void run() {
		log.info("thread run........");
		try {
			if (s != null) {
				dos = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
				dis = new DataInputStream(new BufferedInputStream(s.getInputStream()));
				if (!s.isClosed()) {
					String message = "";
					String line;
					// read lines until a closing </client> or </oas> tag arrives
					while ((line = dis.readLine()) != null) {
						message += line;
						if (message.indexOf("</client>") >= 0) {
							// Text after the closing tag is dropped, so "<client>a</client>xyz"
							// becomes "<client>a</client>".
							message = message.substring(0, message.indexOf("</client>")) + "</client>";
							break;
						} else if (message.indexOf("</oas>") >= 0) {
							message = message.substring(0, message.indexOf("</oas>")) + "</oas>";
							break;
						}
					}
					// readLine turns each byte into one char with a zero high byte, so
					// getBytes("iso-8859-1") recovers the raw bytes, which are then decoded as
					// GBK.
					message = new String(message.getBytes("iso-8859-1"), "GBK");
					log.info(message.trim());
					// getBytes() here encodes in the platform charset.
					handle.handle(message.trim().getBytes());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (dis != null)
					dis.close();
				if (dos != null)
					dos.close();
				if (s != null) {
					s.close();
					s = null;
				}
				// The key is the trimmed host address, the same key RecMsgManager stores under.
				if (socketTable != null && socketTable.get(ip.trim()) != null) {
					socketTable.remove(ip.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setSocketTable(Hashtable socketTable) {
		this.socketTable = socketTable;
	}
}
