/*
 * Base for pluggable message handlers. DefaultHandle sets itself as sender and passes each
 * complete message to handle(byte[]); subclasses define the other methods.
 */
package com.melrolix.common.socket;

import java.io.InputStream;
import java.net.Socket;
import java.util.Hashtable;


public abstract class SocketHandle {

	protected DefaultHandle sender;

	protected Hashtable senderTable;


	public abstract void send(Socket socket, byte[] out) throws Exception;


	public abstract void handle(InputStream in) throws Exception;


	public abstract void handle(byte[] message) throws Exception;


	public abstract void handle() throws Exception;
}
