package com.wellebex.a.c.b.socket;

import com.wellebex.connection.Connection;
import com.wellebex.net.connection.ConnectionManager;

import java.util.HashSet;
import java.util.Set;

/**
 * For tests of the jobs, which begin behind the licence check. The app's own connect runs as it
 * is: the socket opens and Connection.authenticate sends the licence request, which the stand-in
 * gateway refuses. While the receive thread then waits out its retry delay (in
 * Connection.setConnected(false), with the socket still open), the test's own call puts the
 * connection in the state an accepted reply leaves: the channel connected (ReceiveThread.receiveOnce),
 * the session key (Connection.authenticate) and setConnected(true), which sets state 0, resets the
 * retries and tells the waiting connect it is connected. Nothing in main code is changed or skipped.
 */
public final class BehindLicence {

    private BehindLicence() {
    }

    /** The receive threads alive now, so that a later connect's thread can be told from them. */
    public static Set<Thread> receiveThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("recieve_thread".equals(t.getName())) {
                threads.add(t);
            }
        }
        return threads;
    }

    /**
     * Waits until a receive thread not in {@code before} has been refused the licence and waits out
     * its retry delay, then puts {@code connection} in the accepted state. The connection's retry
     * count must be below its number of servers (see Connection.resetRetry), or the refusal ends the
     * connect at once. Returns false when no such thread shows within {@code timeoutMillis} or its
     * socket is closed.
     */
    public static boolean acceptAfterRefusal(Connection connection, Set<Thread> before, String sessionKey,
            long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!inRetryDelay(before)) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(10);
        }
        SocketChannel channel = (SocketChannel) connection.getTransport();
        if (channel.socket == null || !channel.socket.isConnected() || channel.socket.isClosed()) {
            return false;
        }
        // the receive thread waits on this monitor; it resumes only after this block, so it finds the
        // channel connected and goes on reading instead of trying the server again
        synchronized (connection) {
            channel.disconnected = false;
        }
        if (ConnectionManager.getInstance().getSessionKey() == null) {
            ConnectionManager.getInstance().setSessionKey(sessionKey);
        }
        // blocks until the retry delay is over
        connection.setConnected(true);
        return !channel.disconnected;
    }

    private static boolean inRetryDelay(Set<Thread> before) {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            if (!"recieve_thread".equals(t.getName()) || before.contains(t)
                    || t.getState() != Thread.State.TIMED_WAITING) {
                continue;
            }
            for (StackTraceElement frame : e.getValue()) {
                if (Connection.class.getName().equals(frame.getClassName()) && "setConnected".equals(frame.getMethodName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
