package com.wellebex.a.c.b.socket;

import com.wellebex.connection.Connection;
import com.wellebex.net.connection.ConnectionManager;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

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
    /** The connection to put behind the check, looked up once its refusal is seen. */
    public interface Target {
        Connection connection();
    }

    private final Target target;
    private final String sessionKey;
    private final long timeoutMillis;
    private final Thread thread;
    private volatile boolean accepted;

    private BehindLicence(Target target, String sessionKey, long timeoutMillis) {
        this.target = target;
        this.sessionKey = sessionKey;
        this.timeoutMillis = timeoutMillis;
        thread = new Thread(this, "behind-licence");
        thread.setDaemon(true);
    }

    /**
     * Call before the connect: watches for the connection's receive thread, refused the licence,
     * to wait out its retry delay (a wait on the connection), then puts {@code connection} in the
     * accepted state. The connection's retry count must be below its number of servers (see
     * Connection.resetRetry), or the refusal ends the connect at once.
     */
    public static BehindLicence watch(final Connection connection, String sessionKey, long timeoutMillis) {
        return watch(new Target() {
            @Override
            public Connection connection() {
                return connection;
            }
        }, sessionKey, timeoutMillis);
    }

    /** As above, for a connection that the app creates after this call. */
    public static BehindLicence watch(Target target, String sessionKey, long timeoutMillis) {
        BehindLicence watch = new BehindLicence(target, sessionKey, timeoutMillis);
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
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            return;
        }
        Connection connection = target.connection();
        if (connection == null) {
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

    /** True while the target connection's receive thread waits out the retry delay on the connection. */
    private boolean inRetryDelay() {
        Connection connection = target.connection();
        if (connection == null) {
            return false;
        }
        int id = System.identityHashCode(connection);
        for (ThreadInfo info : ManagementFactory.getThreadMXBean().dumpAllThreads(false, false)) {
            LockInfo lock = info.getLockInfo();
            if ("recieve_thread".equals(info.getThreadName()) && info.getThreadState() == Thread.State.TIMED_WAITING
                    && lock != null && lock.getIdentityHashCode() == id) {
                return true;
            }
        }
        return false;
    }
}
