/*
 * Holds the one step the margin job tests share. It opens a margin page with trade type 3 from the
 * main activity and passes the login screen the gate puts in front of it. It then hands back the
 * intent of the page that follows, which callers start as the page they expect.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.ActivityNavigator;

/**
 * The steps the margin job tests share: a cell of the trade tab's 融资融券 page (trade type 3)
 * goes through the app's login gate to the trade login of that type. Test code only.
 */
public final class MarginSteps {

    /**
     * Only static helpers, so no instances.
     */
    private MarginSteps() {
    }

    /**
     * Opens a margin page as a cell of the margin tab does (trade type 3), logs in with the credit
     * account on the LoginActivity the gate opens, and returns the intent of the next screen.
     */
    public static Intent loginThroughGate(HsMainActivity main, String pageId, String account, String password) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("tradeType", 3);
        ActivityNavigator.routeActivity(main, pageId, intent);
        Intent toLogin = TradeSteps.nextStarted(main, 5000);
        LoginActivity login = TradeSteps.start(toLogin, LoginActivity.class);
        // The gate must carry the page id, so the login knows which page to open after success.
        assertEquals(pageId, toLogin.getStringExtra("next_activity_id"));
        TradeSteps.submitLogin(login, account, password);
        // Waits up to 20000 for the login to start its next screen; null means none was started.
        Intent next = TradeSteps.nextStarted(login, 20000);
        assertNotNull("no screen after the margin login; screen:\n" + StartApp.screenText(login), next);
        return next;
    }
}
