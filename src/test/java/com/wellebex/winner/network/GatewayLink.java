/*
 * Static helpers that tests use to reach StandIns over the app's real networking code.
 * startStandIns picks a pair of free ports. connectShared starts the app's shared connection on a
 * background thread and waits, through a BehindLicence watcher, until that connection passes the
 * licence check. watchTradeLink does the same for the trade link, but only once a trade request
 * opens it. parkTradeRequests, parkedRequest and parkedHandler cover the other route, where no
 * trade link exists and a request is held. idleUntil pumps the main looper until a test's
 * condition holds.
 */
package com.wellebex.winner.network;

import com.wellebex.a.c.b.socket.BehindLicence;
import com.wellebex.connection.Connection;
import com.wellebex.connection.SessionFactory;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stubs.StandIns;

import android.os.Handler;

import java.io.IOException;
import java.net.BindException;
import java.util.Random;

import org.robolectric.shadows.ShadowLooper;

/**
 * For tests that send requests (test code only).
 * <ul>
 * <li>The shared gateway link (NetworkManager.connect, a plain socket) to the stand-in gateway on
 * 127.0.0.1, put behind the licence check by the test's own call (BehindLicence).</li>
 * <li>Trade requests (TradeRequests.sendWithSession) go on the TLS link to the stand-in's TLS port,
 * put behind the licence check the same way (watchTradeLink). Tests of a single request may
 * instead leave the app no trade address: it then parks the first request until the link is up
 * (NetworkManager.pendingRequest), and the test reads it there and answers on the parked handler.</li>
 * </ul>
 */
public final class GatewayLink {

    /**
     * The condition polled by idleUntil; done is called on the test thread after each pass over
     * the main looper.
     */
    public interface Check {
        boolean done();
    }

    private GatewayLink() {
    }

    /** Both stand-ins on free ports below 32768 (ServerAddress reads ports as shorts). */
    public static StandIns startStandIns() throws IOException {
        Random random = new Random();
        for (int i = 0; i < 50; i++) {
            // nextInt(12000) gives 0 to 11999, so port runs from 20000 to 31999 and port+1 is at
            // most 32000, both below 32768.
            int port = 20000 + random.nextInt(12000);
            try {
                // A BindException means one of the two ports is taken; after 50 tries the method
                // gives up with an IOException.
                return StandIns.start(port, port + 1);
            } catch (BindException taken) {
                // try other ports
            }
        }
        throw new IOException("no two free ports below 32768");
    }

    /**
     * Connects the app's shared link to the stand-in gateway as the start does
     * (NetworkManager.connect) and waits, at most 25 s, until it stands behind the licence check.
     */
    public static boolean connectShared(final StandIns standIns) throws InterruptedException {
        // a fresh process: no address list yet, no failed tries on the shared connection
        ConnectionManager.getInstance().getServerAddresses().clear();
        Connection shared = (Connection) SessionFactory.getSharedSession();
        shared.resetRetry();
        // The watcher is created before the connect starts, so the licence step cannot happen
        // before anyone is watching for it.
        BehindLicence behind = BehindLicence.watch(shared, "link-test", 20000);
        // The connect runs on its own daemon thread, so the test thread stays free to wait in
        // await, and a connect that never returns cannot keep the JVM alive.
        Thread connect = new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkManager.connect(standIns.getGateway().getSiteAddress(), 1);
            }
        }, "link-connect");
        connect.setDaemon(true);
        connect.start();
        // Returns false when the connection is not behind the licence check within 25 s.
        return behind.await(25000);
    }

    /**
     * Call before the first trade request: puts the TLS trade link that the request opens
     * (NetworkManager.initSslConnection) behind the licence check, as connectShared does for the
     * shared link.
     */
    public static BehindLicence watchTradeLink(String sessionKey, long timeoutMillis) {
        // The Target reads balancedConnection only when the watcher asks for it, because the TLS
        // link exists only after the first trade request opens it.
        return BehindLicence.watch(new BehindLicence.Target() {
            @Override
            public Connection connection() {
                return (Connection) NetworkManager.balancedConnection;
            }
        }, sessionKey, timeoutMillis);
    }

    /** No trade address and no trade link: the next trade request is parked. */
    public static void parkTradeRequests() {
        // Both steps are needed: with no trade address a new link cannot be opened, and
        // disconnecting drops any link already open, so the next request is held.
        ConnectionManager.getInstance().getServerAddresses().clear();
        NetworkManager.disconnectSsl();
    }

    public static ProtocolMessage parkedRequest() {
        return NetworkManager.pendingRequest;
    }

    public static Handler parkedHandler() {
        return NetworkManager.pendingHandler;
    }

    /** Runs the main looper until the check holds or the time is up; true when it holds. */
    public static boolean idleUntil(Check check, long timeoutMillis) throws InterruptedException {
        // The looper is idled and the check is made before the deadline is tested, so even a
        // timeout of 0 evaluates the check once.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (check.done()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // The 20 ms pause gives the network threads time to post their replies to the looper.
            Thread.sleep(20);
        }
    }
}
