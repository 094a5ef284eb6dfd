/*
 * Logs account 10000002 in through gate 1-21-2, checks that the form starts on '交易密码', and then
 * submits through the same form twice. The first submit uses a wrong old password. It expects the
 * toast '原密码错误', both fields emptied and the book unchanged. The second submit uses 222222 and
 * waits for a new alert whose message starts with '交易密码修改成功', with no toast shown. Finally the
 * test logs in to the book directly: 654321 succeeds, and 222222 throws TradeException with
 * '密码错误'. submit fills the three fields, presses the button and confirms the '是否修改密码' dialog.
 * latestDialog returns the last showing dialog of any kind.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Change the trade password" (1-21-2): after the trade login the old/new password form of
 * PasswordActivity sends the change to the stand-in counter. A wrong old password is refused by the
 * counter and the book keeps its password; the right one changes it, so a later login in the book
 * takes the new password and refuses the old one. One launch (the app keeps its start state in
 * statics).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesThePasswordInTheBook() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "password-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-2", "10000002", "222222");
        final PasswordActivity form = TradeSteps.start(next, PasswordActivity.class);
        // No password type is chosen before submitting, so the form must already be on the trade
        // password.
        assertEquals("交易密码", form.pwdTypeSpinner.getSelectedItem());

        // wrong old password: the counter's refusal as a toast, the fields cleared, the book unchanged
        submit(form, "999999", "654321");
        assertTrue("no answer to the wrong old password; screen:\n" + StartApp.screenText(form), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Any toast ends the wait and its text is checked next, so an unexpected toast
                // fails the assertion quickly instead of timing out.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 20000));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) form.findViewById(R.id.oldpwd)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.newpwd)).getText().toString());

        // the right old password: the counter changes it and the screen says so
        ShadowToast.reset();
        // The dialog showing now is remembered, so the wait accepts only a dialog that appears
        // after the second submit.
        final Dialog before = latestDialog();
        submit(form, "222222", "654321");
        assertTrue("no answer to the change; screen:\n" + StartApp.screenText(form), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                Dialog d = latestDialog();
                return d != before && d instanceof AlertDialog && d.isShowing()
                        && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("交易密码修改成功");
            }
        }, 20000));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // a later login in the book: the new password works, the old one is refused
        assertEquals("10000002", book.login("10000002", "654321").fundAccount);
        try {
            book.login("10000002", "222222");
            fail("the old password still logs in");
        } catch (TradeBook.TradeException e) {
            assertEquals("密码错误", e.getMessage());
        }
    }

    /** Fills the form as a user would, presses the button and confirms the screen's own dialog. */
    private static void submit(PasswordActivity form, String oldPassword, String newPassword) {
        ((EditText) form.findViewById(R.id.oldpwd)).setText(oldPassword);
        ((EditText) form.findViewById(R.id.newpwd)).setText(newPassword);
        ((EditText) form.findViewById(R.id.checkpwd)).setText(newPassword);
        form.findViewById(R.id.submit_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = latestDialog();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(form), confirm);
        assertEquals("是否修改密码", String.valueOf(shadowOf((AlertDialog) confirm).getMessage()));
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog latestDialog() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest;
    }
}
