/*
 * Sends one code query through TradeRequests2 over a shared connection that has passed the licence
 * check, with fresh StandIns for each test. The reply is captured on a main-looper Handler and
 * read back by pumping the looper with GatewayLink.idleUntil. The test then decodes the reply's
 * payload as StockQueryRequest rows and checks the two codes it returns.
 */
package com.wellebex.winner.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stubs.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The TradeRequests2 facade: a request built from the caller's arguments goes out on the app's
 * gateway link (behind the licence check) to the stand-in gateway, and the answer comes back on
 * the Handler the caller gave, under the sequence number the call returned.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRequests2Test {
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = GatewayLink.startStandIns();
        // Each test fails early if the shared connection never gets behind the licence check.
        assertTrue("the link did not get behind the licence check", GatewayLink.connectShared(standIns));
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    @Test
    public void codeQueryAnswerComesBackOnTheCallersHandler() throws Exception {
        final List<Message> replies = new ArrayList<Message>();
        // Bound to the main looper, so replies arrive only while idleUntil idles that looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the original Message once
                // handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        };

        int seq = TradeRequests2.queryHistoryByType(handler, 0, "6000");

        assertTrue("no answer within 10 s", GatewayLink.idleUntil(new GatewayLink.Check() {
            @Override
            public boolean done() {
                return !replies.isEmpty();
            }
        }, 10000));
        ProtocolMessage reply = (ProtocolMessage) replies.get(0).obj;
        // The sequence number the call returned comes back in the field read by getRetryCount.
        assertEquals(seq, reply.getRetryCount());
        assertEquals(217, reply.getStatus());
        assertEquals(0, reply.getPriority());
        // The payload is read row by row. The prefix "6000" matches two securities, which are
        // listed in the order they were returned.
        StockQueryRequest rows = new StockQueryRequest(reply.getPayload());
        List<String> codes = new ArrayList<String>();
        while (rows.moveToNext()) {
            codes.add(rows.getStockCode() + " " + rows.getStockName());
        }
        assertEquals("[600000 浦发银行, 600036 招商银行]", codes.toString());
        // Exactly one reply arrives for the one request.
        assertEquals(1, replies.size());
    }
}
