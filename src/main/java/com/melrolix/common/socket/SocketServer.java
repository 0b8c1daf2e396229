/*
 * Accept loop. run reads the port from "server.port" in "socket.config" when none was given,
 * creates the shared socket table and starts a RecMsgManager on it. It then accepts connections
 * forever, queuing each socket in MessageQueue. clientNum counts accepted connections across all
 * servers. An accept error is printed and the loop goes on; an error before the loop ends run.
 */
package com.melrolix.common.socket;

import com.melrolix.common.config.GlobalConfig;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SocketServer extends Thread {

	private final static Log log = LogFactory.getLog(SocketServer.class);

	private int port;
	
	public static int clientNum = 0;

	private Hashtable socketTable;

	private HashMap validIp;

	public SocketServer() {
	}

	public SocketServer(int port) {
		this.port = port;
	}

	public void run() {
		log.info("server run..........");
		try {
			if (port == 0) {
				port = Integer.parseInt(GlobalConfig.getProperty("socket.config", "server.port"));
			}
			ServerSocket server = new ServerSocket(port);
			socketTable = new Hashtable();
			// The loop runs once, so one manager drains the queue.
			for(int i=0;i<1;i++){
				RecMsgManager rmm=new RecMsgManager(i+1);
				rmm.setSocketTable(socketTable);
				rmm.start();
			}
			while (true) {
				Socket incoming = null;
				try {
					server.setReceiveBufferSize(1024);
					incoming = server.accept();
					clientNum++;
					log.info("访问" + clientNum);
					log.info("socketTable=" + socketTable);
					if (incoming != null)
						MessageQueue.addRecMessage(incoming);
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkIp(String remoteIp) {
		if (validIp.get(remoteIp) != null)
			return true;
		return false;
	}

	/**
	 * run is called directly, so the server blocks the main thread.
	 */
	public static void main(String[] args) {
		SocketServer server = new SocketServer();
		server.run();
	}
}
