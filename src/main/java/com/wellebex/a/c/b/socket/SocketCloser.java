/*
 * Closes the given socket on whichever thread runs it and ignores any IOException.
 * SocketChannel.closeSocket hands it to ThreadManager.
 */
package com.wellebex.a.c.b.socket;

import java.io.IOException;
import java.net.Socket;

final class SocketCloser implements Runnable {
	final SocketChannel outer;
	final Socket socket;

	SocketCloser(SocketChannel socketChannel, Socket socket) {
		this.outer = socketChannel;
		this.socket = socket;
	}

	@Override
	public final void run() {
		try {
			this.socket.close();
		} catch (IOException e) {
		}
	}
}
