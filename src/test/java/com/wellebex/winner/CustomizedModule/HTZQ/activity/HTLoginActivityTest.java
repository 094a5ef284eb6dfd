package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The customised trade login HTLoginActivity (nothing in the app starts it), with
 * margin_guarantee_submit set to a mode other than 0 and 4: the stand-in counter's session stays the
 * current one and gets a margin session of its own. One launch (the app keeps its start state in
 * statics).
 */
@RunWith(RobolectricTestRunner.class)
public class HTLoginActivityTest {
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
        TradeSteps.launchToMain(standIns, "ht-login-margin-mode");
        AppContext.getInstance().getConfig().setValue("margin_guarantee_submit", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HTLoginActivity.class);
        intent.putExtra("next_activity_id", "1-21-4-1");
        HTLoginActivity login = Robolectric.buildActivity(HTLoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.accountedit)).setText("10000002");
        ((EditText) login.findViewById(R.id.password)).setText("222222");
        ((EditText) login.findViewById(R.id.safety_password)).setText(((ImageAffix) login.findViewById(R.id.captcha_view)).getCode());
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("no session after the login; screen:\n" + StartApp.screenText(login), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return AppContext.getInstance().getQuoteStore().getAccounts().size() > 0;
            }
        }, 20000));
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        assertEquals("10000002", session.getFundAccount());
        assertNotNull(session.getParent());
    }
}
