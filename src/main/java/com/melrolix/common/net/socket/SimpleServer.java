package com.melrolix.common.net.socket;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class SimpleServer {
    /**
     * Listens on port 6000 with a backlog of 3000 and serves one client at a time: it sends
     * "hello", reads up to 1024 bytes and prints them, sends "hehe", reads and prints again, then
     * closes the socket and waits for the next client.
     */
    public static void main(String[] args){
          ServerSocket server=null;
          Socket socket = null;
          try {
                server = new ServerSocket(6000,3000);
                while (true) {
                      socket = server.accept();
                      // getHostName may do a reverse DNS lookup for each client.
                      System.out.println("连接client    "+socket.getInetAddress().getHostName());
                      byte[] t = new byte[1024];
                      InputStream in = socket.getInputStream();
                      OutputStream out = socket.getOutputStream();
                      out.write("hello".getBytes());
                      out.flush();
                      int n = in.read(t);
                      System.out.println(new String(t, 0, Math.max(n, 0)));
                      out = socket.getOutputStream();
                      out.write("hehe".getBytes());
                      n = in.read(t);
                      in.close();
                      System.out.println(new String(t, 0, Math.max(n, 0)));
                      socket.close();
                }
                
          } catch (Exception e) {
                e.printStackTrace();
          }
    }
}
