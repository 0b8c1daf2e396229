/*
 * Wraps one Apache Commons Net FTPClient per instance for moving files to and from the server set
 * by host, port, username and password. connect creates the client on first use and, when it is
 * not connected, logs in and switches to binary mode. The array and stream uploads call connect
 * themselves, while the single-file upload and the downloads use the client as is, so connect must
 * run before them. Transfers the client reports as false become an IOException carrying the server
 * reply.
 */
package com.melrolix.common.net.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtil {
	private static final Log log = LogFactory.getLog(FtpUtil.class);

	private String host;
	/**
	 * Defaults to the standard FTP control port until the four-argument constructor or setPort
	 * changes it.
	 */
	private int port = FTP.DEFAULT_PORT;
	private String username;
	private String password;

	/**
	 * Created lazily by connect and reused by later connects; it stays null until the first
	 * connect.
	 */
	private FTPClient client;

	public FtpUtil() {
		
	}
	
	public FtpUtil(String host, int port, String username, String password) {
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
	}
	
	public FtpUtil connect() throws IOException {
		if (client == null) {
			client = new FTPClient();
		}

		// An already connected client is left untouched, so repeated connect calls do not log in
		// again.
		if (!client.isConnected()) {
			client.connect(host, port);// connect to the server
			log.info("Connected to " + host + ".");
			log.info(client.getReplyString());
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
				client.disconnect();
				log.error("FTP server refused connection.");
				throw new IOException("FTP server refused connection.");
			}
			if (!client.login(username, password)) {
				client.disconnect();
				throw new IOException("FTP login failed for " + username + ".");
			}
			// Binary mode keeps file bytes unchanged instead of converting line endings as ASCII
			// mode would.
			client.setFileType(FTP.BINARY_FILE_TYPE);
		}
		return this;
	}

	/**
	 * Does nothing without a live connection and ignores an IOException from disconnect.
	 */
	public void disConnect() {
		if (client != null && client.isConnected()) {
			try {
				client.disconnect();
			} catch (IOException io) {

			}
		}

	}

	/**
	 * Does not call connect, so the client must already be connected; the local stream is closed
	 * even when store fails.
	 */
	public FtpUtil uploadFile(String remoteFileName, String locationFile)
			throws IOException {
		log.info("begin to store file " + locationFile);
		InputStream in = new BufferedInputStream(new FileInputStream(locationFile));
		try {
			store(remoteFileName, in);
		} finally {
			in.close();
		}
		log.info("Store file " + locationFile +" success.");
		return this;
	}

	/**
	 * Connects first if needed and stores each file in the remote folder under its own name; an
	 * empty array uploads nothing and logs 0 files.
	 */
	public FtpUtil uploadFile(String remoteFileName, String[] locationFile)
			throws IOException {
		connect();
		for (int i = 0; i < locationFile.length; i++) {
			// For example, folder "in" and local path "/tmp/a.txt" store to the remote name
			// "in/a.txt".
			uploadFile(remoteFileName + "/" + new File(locationFile[i]).getName(), locationFile[i]);
		}
		log.info("upload success! " + locationFile.length +" files have been uploaded.");
		return this;
	}

	public FtpUtil uploadFile(String remoteFileName, InputStream in)
			throws IOException {
		connect();
		store(remoteFileName, in);
		return this;
	}

	/**
	 * storeFile reports failure as false, which becomes an IOException with the server's last
	 * reply.
	 */
	private void store(String remoteFileName, InputStream in) throws IOException {
		if (!client.storeFile(remoteFileName, in)) {
			throw new IOException("Store file " + remoteFileName + " failed: " + client.getReplyString());
		}
	}

	public FtpUtil downloadFile(String remoteFileName, OutputStream outStream)
			throws IOException {
		if (!client.retrieveFile(remoteFileName, outStream)) {
			throw new IOException("Retrieve file " + remoteFileName + " failed: " + client.getReplyString());
		}
		return this;
	}

	/**
	 * Hands back the client's data stream directly; with Commons Net the caller closes it and
	 * calls completePendingCommand before the next command.
	 */
	public InputStream downloadFile(String remoteFileName) throws IOException {

		return client.retrieveFileStream(remoteFileName);
	}

	/**
	 * The local file is created or truncated before retrieving, so a failed download still leaves
	 * that file behind.
	 */
	public FtpUtil downloadFile(String remoteFileName, String localFileName)
			throws IOException {
		BufferedOutputStream out = new BufferedOutputStream(
				new FileOutputStream(localFileName));
		try {
			downloadFile(remoteFileName, out);
		} finally {
			// flush buffered data to the local file
			out.close();
		}
		return this;
	}

	

	public void setPort(int port) {
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
