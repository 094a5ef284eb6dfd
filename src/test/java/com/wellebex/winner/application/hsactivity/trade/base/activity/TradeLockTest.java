/*
 * Runs one app session through login, an idle lock, a refused unlock and a good unlock, checking
 * the screen each step starts and the shared ClientSession's isVerified flag. The session read
 * from AppContext right after login is the same object checked at every later step, so its flag
 * follows the lock: true while locked and false once unlocked. Each screen is built from the
 * intent the previous one started, through TradeSteps.nextStarted and TradeSteps.start.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Idle lock and unlock" (5-1, LockTimer): ten minutes without a touch on a trade screen
 * (the default trade_timeinterval) lock the trade session and open the lock screen. While locked,
 * a trade page opened through the login gate shows the lock screen instead; a wrong password is
 * refused and the session stays locked, the login password unlocks it and goes on to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLockTest {
    /**
     * Shared by every test in the class: started once before the class and stopped after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // If startStandIns threw, the field is still null and there is nothing to stop.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theIdleLockHoldsTradePagesUntilTheRightPasswordIsTyped() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "lock-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-2", "10000001", "111111");
        PasswordActivity page = TradeSteps.start(next, PasswordActivity.class);
        // Read once after login; the later assertions watch this one object change.
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        // Baseline right after login: the session is not locked, so the flag reads false.
        assertFalse(session.isVerified());

        // ten idle minutes: the timer locks the session and opens the lock screen
        ShadowLooper.idleMainLooper(601, TimeUnit.SECONDS);
        // The looper was just run 601 s, one second past the 600 s default interval, so the
        // timer's deadline has passed; the trade page, not main, starts the lock screen, found
        // within 5000 ms.
        LockActivity idleLock = TradeSteps.start(TradeSteps.nextStarted(page, 5000), LockActivity.class);
        // The idle lock sets the flag to true.
        assertTrue(session.isVerified());
        // The lock screen shows the session's client name followed by a colon.
        assertEquals(session.getClientName() + ":", ((TextView) idleLock.findViewById(R.id.username)).getText().toString());

        // locked: the gate sends a trade page through the lock screen, with the page to go on to
        StartApp.idleFor(600);
        // Routing the same page id from main while locked must go through the lock screen instead
        // of opening the page.
        ActivityNavigator.routeActivity(main, "1-21-2", null);
        Intent toLock = TradeSteps.nextStarted(main, 5000);
        // activity_id 5-1 picks the lock screen, and the id extra carries the page to open once
        // unlocked.
        assertEquals("5-1", toLock.getStringExtra("activity_id"));
        assertEquals("1-21-2", toLock.getStringExtra("id"));
        LockActivity lock = TradeSteps.start(toLock, LockActivity.class);

        // a wrong password is refused and the session stays locked
        ((EditText) lock.findViewById(R.id.pwdEt)).setText("999999");
        lock.findViewById(R.id.unlock_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // The refused password is cleared from the box.
        assertEquals("", ((EditText) lock.findViewById(R.id.pwdEt)).getText().toString());
        // The session is still locked and the lock screen has not finished.
        assertTrue(session.isVerified());
        assertFalse(lock.isFinishing());

        // the login password unlocks it and the page opens
        StartApp.idleFor(600);
        ((EditText) lock.findViewById(R.id.pwdEt)).setText("111111");
        lock.findViewById(R.id.unlock_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The right password sets the flag back to false; the lock screen then finishes and starts
        // the page named by its id extra.
        assertFalse(session.isVerified());
        assertTrue(lock.isFinishing());
        Intent onward = TradeSteps.nextStarted(lock, 5000);
        assertEquals("1-21-2", onward.getStringExtra("activity_id"));
        // start asserts that the started class is PasswordActivity, so a different onward screen
        // fails here.
        TradeSteps.start(onward, PasswordActivity.class);
    }
}
