/*
 * Worker thread that polls MessageQueue every 100 ms. For each socket taken, it records the socket
 * in the shared table under its trimmed host address, then starts a DefaultHandle with a new
 * SocketHandle whose class is named by the "handle" key of "socket.config". The loop has no exit;
 * a failure for one socket is logged and polling continues.
 */
package com.melrolix.common.socket;

import com.melrolix.common.config.GlobalConfig;

import java.net.Socket;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RecMsgManager extends Thread {

	private final static Log log = LogFactory.getLog(RecMsgManager.class);

	private Hashtable socketTable;

	private int index = 0;

	public RecMsgManager() {
	}

	public RecMsgManager(int index) {
		this.index = index;
	}

	public void run() {
		boolean stop = false;
		while (!stop) {
			try {
				if (MessageQueue.getRecSize() == 0) {
					sleep(100);
					continue;
				}
				Socket s = null;
				try {
					s = (Socket) MessageQueue.removeFirstRecMessage();
					DefaultHandle handle = new DefaultHandle();
					socketTable.put(s.getInetAddress().getHostAddress().trim(), s);
					handle.setSocketTable(socketTable);
					handle.setSocket(s);
					// Reflection needs the configured class to have an accessible no-argument
					// constructor; each connection gets its own instance.
					handle.setHandle((SocketHandle) Class.forName(GlobalConfig.getProperty("socket.config", "handle")).newInstance());
					handle.start();
				} catch (Exception e) {
					e.printStackTrace();
					log.error(e);
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e);
			}
		}
	}

	public void setSocketTable(Hashtable socketTable) {
		this.socketTable = socketTable;
	}
}
