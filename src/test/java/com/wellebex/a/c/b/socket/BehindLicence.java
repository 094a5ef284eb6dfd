package com.wellebex.a.c.b.socket;

import com.wellebex.connection.Connection;
import com.wellebex.net.connection.ConnectionManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * For tests of the jobs, which begin behind the licence check. The app's own connect runs as it
 * is: the socket opens and Connection.authenticate runs the licence request, which fails (no licence
 * ships, and the stand-in gateway refuses any). While the receive thread then waits out its retry
 * delay (in
 * Connection.setConnected(false), with the socket still open), the test's own call puts the
 * connection in the state an accepted reply leaves: the channel connected (ReceiveThread.receiveOnce),
 * the session key (Connection.authenticate) and setConnected(true), which sets state 0, resets the
 * retries and tells the waiting connect it is connected. Nothing in main code is changed or skipped.
 * The watch runs on its own thread, started before the launch, since the delay lasts 0.5 to 5.5 s.
 */
public final class BehindLicence implements Runnable {
    private final Connection connection;
    private final String sessionKey;
    private final long timeoutMillis;
    private final Set<Thread> before = new HashSet<Thread>();
    private final Thread thread;
    private volatile boolean accepted;

    private BehindLicence(Connection connection, String sessionKey, long timeoutMillis) {
        this.connection = connection;
        this.sessionKey = sessionKey;
        this.timeoutMillis = timeoutMillis;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("recieve_thread".equals(t.getName())) {
                before.add(t);
            }
        }
        thread = new Thread(this, "behind-licence");
        thread.setDaemon(true);
    }

    /**
     * Call before the connect: watches for a receive thread started after this call that has been
     * refused the licence and waits out its retry delay, then puts {@code connection} in the
     * accepted state. The connection's retry count must be below its number of servers (see
     * Connection.resetRetry), or the refusal ends the connect at once.
     */
    public static BehindLicence watch(Connection connection, String sessionKey, long timeoutMillis) {
        BehindLicence watch = new BehindLicence(connection, sessionKey, timeoutMillis);
        watch.thread.start();
        return watch;
    }

    /** Waits for the watch to end; true when the connection was put in the accepted state. */
    public boolean await(long millis) throws InterruptedException {
        thread.join(millis);
        return accepted;
    }

    @Override
    public void run() {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        try {
            while (!inRetryDelay()) {
                if (System.currentTimeMillis() > deadline) {
                    return;
                }
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            return;
        }
        SocketChannel channel = (SocketChannel) connection.getTransport();
        if (channel.socket == null || !channel.socket.isConnected() || channel.socket.isClosed()) {
            return;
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
        accepted = !channel.disconnected;
    }

    private boolean inRetryDelay() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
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
