/*
 * Checks the two ways LoginActivity turns a password away. An empty password gets the screen's own
 * dialog and no request is sent. A wrong password goes to the counter and comes back as a toast,
 * with the password box cleared. In both cases the account's session number in the gateway's book
 * is compared with the value read before the first attempt, so any login that reached the counter
 * and changed the session number makes the test fail.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Trade login" (1-21-1), the refusals: on the LoginActivity the gate opens, an empty
 * password is stopped on the screen before any request, and a wrong one is refused by the stand-in
 * counter and cleared from the form. One launch (the app keeps its start state in statics).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginRefusedTest {
    /**
     * Set per test in startStandIns and stopped in stopStandIns.
     */
    private StandIns standIns;

    /**
     * Runs before each test, so every test method gets new StandIns; stopStandIns closes them
     * after each one.
     */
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
    public void anEmptyPasswordIsStoppedOnTheScreenAndAWrongOneIsRefusedByTheCounter() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "login-refused");
        // While logged out, routing to 1-21-4-1 makes the gate start LoginActivity.
        ActivityNavigator.routeActivity(main, "1-21-4-1", null);
        final LoginActivity login = TradeSteps.start(TradeSteps.nextStarted(main, 5000), LoginActivity.class);
        // Baseline session number; a successful login would change it.
        String sessionBefore = standIns.getGateway().getBook().getAccount("10000001").getSessionNo();

        // empty password: the screen's own dialog, no request
        TradeSteps.submitLogin(login, "10000001", "");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertEquals(login.getString(R.string.longin_invalid_dialog_text), shadowOf(shown).getMessage().toString());
        // The check never passes, so this just lets the app run the full 1000 ms, giving any stray
        // request, toast or screen time to appear before the assertions below.
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return false;
            }
        }, 1000);
        // No toast means no answer came back from the counter.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(sessionBefore, standIns.getGateway().getBook().getAccount("10000001").getSessionNo());
        // The dialog is dismissed so it is not mistaken for the result of the next attempt.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());

        // wrong password: the counter's refusal as a toast, the password cleared, no screen
        TradeSteps.submitLogin(login, "10000001", "999999");
        // Waits up to 20000 ms for any toast, which is the counter's answer.
        assertTrue("no answer to the login", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 20000));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong password is cleared from the form.
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
        // The login stays on screen: no next screen, not finishing, and the session number
        // unchanged.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(sessionBefore, standIns.getGateway().getBook().getAccount("10000001").getSessionNo());
    }
}
