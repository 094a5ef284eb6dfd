package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
 * The job "Trade login" (1-21-1) with margin_guarantee_submit set to a mode other than 0 and 4: the
 * counter's session stays the current one and gets a margin session of its own. One launch (the app
 * keeps its start state in statics).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginMarginModeTest {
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
    public void aMarginSubmitModeKeepsTheCountersSessionCurrent() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "login-margin-mode");
        AppContext.getInstance().getConfig().setValue("margin_guarantee_submit", "1");
        TradeSteps.loginThroughGate(main, "1-21-4-1", "10000002", "222222");
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        assertEquals("10000002", session.getFundAccount());
        assertNotNull(session.getParent());
    }
}
