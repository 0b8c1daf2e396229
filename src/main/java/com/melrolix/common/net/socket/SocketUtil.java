/*
 * Wraps one client TCP socket built from a host and port, with chainable helpers that send text or
 * stream contents and read the reply. Callers set host and port, then call connect or pass a
 * socket to setSocket before any read, write or disConnect, since each of these uses the socket
 * field. The receive methods read the input to its end, so they return only after the peer closes
 * its side.
 */
package com.melrolix.common.net.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class SocketUtil {
    
    private String host;
    private int port;
    
    public String getHost()
    {
        return host;
    }
    public void setHost(String host)
    {
        this.host = host;
    }
    
    
    public int getPort()
    {
        return port;
    }
    public void setPort(int port)
    {
        this.port = port;
    }

    Socket  socket;
    public Socket getSocket()
    {
        return socket;
    }
    public void setSocket(Socket socket)
    {
        this.socket = socket;
    }
    
    public SocketUtil connect() throws UnknownHostException,IOException{
        // Uses the host and port stored by the setters, so both must be set first.
        this.socket= new Socket(this.host,this.port);
        return this;
    }
    
    
    
    public byte[] reciveAsBytes() throws IOException{
        // Blocks until end of stream, and once it returns, further reads on this socket yield no
        // data.
        return IOUtils.toByteArray(this.socket.getInputStream());
    }
    public char[] reciveAsChars()throws IOException{
        return IOUtils.toCharArray(this.socket.getInputStream());
    }
    /**
     * Decodes with the platform default charset, as reciveAsLines does.
     */
    public String reciveAsString()throws IOException{
        return IOUtils.toString(socket.getInputStream());
    }
    @SuppressWarnings("unchecked")
    public List reciveAsLines()throws IOException{
        return IOUtils.readLines(socket.getInputStream());
    }
    
    public void disConnect(){
        try {
            socket.close();
        } catch (IOException e) {
            // ignored
        }
    }
    
    public OutputStream getOutStream() throws IOException{
        return this.socket.getOutputStream();
    }
    
    public InputStream getInputStream() throws IOException{
        return this.socket.getInputStream(); 
    }
    
    public SocketUtil write(String str) throws IOException
    {
          IOUtils.write(str, this.socket.getOutputStream());
          return this;
    }
    public SocketUtil write(InputStream in) throws IOException
    {
          // Loads all of in into memory before sending, and leaves in open.
          IOUtils.write(IOUtils.toByteArray(in), this.socket.getOutputStream());
          return this;
    }


}
