/*
 * Logs account 10000002 in through the gate from the main screen and checks where the login goes
 * and the ClientSession it leaves in AppContext. StandIns are started and stopped around each
 * test.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.model.ClientSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Trade login" (1-21-1): from the main screen a trade page behind the login gate opens
 * LoginActivity; the account and password the user types are checked by the stand-in counter.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @After
    public void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void loginFromTheGateOpensTheBuyPageWithTheCountersSession() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "login-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-1", "10000002", "222222");
        // the gate folds 1-21-4-1 into the tabbed 1-21-4, buy tab
        assertEquals("1-21-4", next.getStringExtra("activity_id"));
        // Default -1, so a missing index extra fails; 0 is the buy tab.
        assertEquals(0, next.getIntExtra("index", -1));
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        assertNotNull(session);
        assertEquals("10000002", session.getFundAccount());
        // The expected client name is taken from the counter's book record for the account, so the
        // session must hold what the counter sent back, not what was typed.
        assertEquals(standIns.getGateway().getBook().getAccount("10000002").clientName, session.getExtraInfo().get("client_name"));
    }
}
