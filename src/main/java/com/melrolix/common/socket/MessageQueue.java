/*
 * Process-wide FIFO of received items held in static Vectors: SocketServer fills it with accepted
 * sockets and RecMsgManager drains it. addRecMessage also counts every item ever added in num and
 * keeps the largest queue length seen in maxSize.
 */
package com.melrolix.common.socket;

import java.util.Vector;

public class MessageQueue {
	private final static Vector recMessage = new Vector();

	private final static Vector sendMessage = new Vector();

	private static int num = 0;

	private static int maxSize = 0;

	public synchronized static void addRecMessage(Object s) {
		recMessage.add(s);
		num++;
		if (recMessage.size() > maxSize) {
			maxSize = recMessage.size();
		}
	}

	public static int getRecSize() {
		return recMessage.size();
	}

	/**
	 * get(0) and remove(0) throw ArrayIndexOutOfBoundsException on an empty queue, so callers
	 * check getRecSize first.
	 */
	public synchronized static Object getFirstRecMessage() {
		return recMessage.get(0);
	}

	public synchronized static Object removeFirstRecMessage() {
		return recMessage.remove(0);
	}

	public static int getMaxNum() {
		return num;
	}

	public static int getMaxSize() {
		return maxSize;
	}

	public static void main(String[] args) {
		recMessage.add("1");
		recMessage.add("2");
		recMessage.add("3");
		System.out.println(getRecSize());
		System.out.println(getFirstRecMessage().toString());
		recMessage.remove(0);
		System.out.println(getRecSize());
		System.out.println(getFirstRecMessage().toString());
	}
}
