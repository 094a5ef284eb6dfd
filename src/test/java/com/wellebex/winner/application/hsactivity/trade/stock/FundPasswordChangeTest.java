/*
 * Changes two password kinds for account 10000001, one after the other, and checks on the
 * AccountDesk that each change touched only its own kind. The first change goes through page
 * 1-21-12 and 资金密码. Its answer sends the app back to the trade login, and the test waits for that
 * login to create a new session. The second change is then routed from main to 1-21-16 and 通讯密码.
 * Finally the TradeBook must still accept the old trade password. change is package-visible and is
 * also used by CreditPasswordChangeTest.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.AccountDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.network.GatewayLink;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "Change the fund password" (1-21-12) and "Change the communication password" (1-21-16):
 * the password form offers the kinds the trade config enables; with 资金密码 or 通讯密码 picked the
 * counter changes that password alone, and the app then opens the trade login again, after which
 * the other kind is changed the same way. The trade password stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class FundPasswordChangeTest {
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
    public void theFundAndCommunicationPasswordsChangeEachAloneInTheBook() throws Exception {
        AccountDesk desk = standIns.getGateway().getAccounts();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "fund-password-test");

        PasswordActivity form = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-12", "10000001", "111111"), PasswordActivity.class);
        // Three kinds are expected, so the kind picked below is chosen from this exact set.
        assertEquals(3, form.pwdTypeSpinner.getCount());
        change(form, "资金密码", "111111", "135790");
        // Only the fund password moved; the communication password is still the starting 111111.
        assertEquals("135790", desk.getFundPassword("10000001"));
        assertEquals("111111", desk.getCommPassword("10000001"));

        // closing the answer opens the trade login; the last account gone, the app closed the trade
        // link, and the login's new link goes behind the licence check as at the launch
        GatewayLink.watchTradeLink("fund-password-test-2", 60000);
        // nextStarted waits up to 5000 ms for the login that closing the change's answer starts.
        LoginActivity login = TradeSteps.start(TradeSteps.nextStarted(form, 5000), LoginActivity.class);
        TradeSteps.submitLogin(login, "10000001", "111111");
        // The login is done once the QuoteStore holds a current session, and 20000 ms are allowed
        // for it.
        assertTrue("the new login did not end; screen:\n" + StartApp.screenText(login), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return AppContext.getInstance().getQuoteStore().getCurrentSession() != null;
            }
        }, 20000));
        StartApp.idleFor(600);
        // Routing from main by page id opens the second password form without going through the
        // login gate again.
        ActivityNavigator.routeActivity(main, "1-21-16", null);
        form = TradeSteps.start(TradeSteps.nextStarted(main, 5000), PasswordActivity.class);
        change(form, "通讯密码", "111111", "246800");
        assertEquals("246800", desk.getCommPassword("10000001"));
        // The fund password set by the first change must survive the second change.
        assertEquals("135790", desk.getFundPassword("10000001"));
        // The TradeBook still accepts 111111, which shows the trade password was never changed.
        assertEquals("10000001", standIns.getGateway().getBook().login("10000001", "111111").fundAccount);
    }

    /** Picks the kind, fills the form as a user would, confirms and waits for the counter's answer. */
    static void change(final PasswordActivity form, String kind, String oldPassword, String newPassword) throws Exception {
        // If no item equals kind, the selection stays where it was, and the assertion below fails
        // with the kind that was actually selected.
        for (int i = 0; i < form.pwdTypeSpinner.getCount(); i++) {
            if (kind.equals(form.pwdTypeSpinner.getItemAtPosition(i))) {
                form.pwdTypeSpinner.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals(kind, form.pwdTypeSpinner.getSelectedItem());
        ((EditText) form.findViewById(R.id.oldpwd)).setText(oldPassword);
        ((EditText) form.findViewById(R.id.newpwd)).setText(newPassword);
        ((EditText) form.findViewById(R.id.checkpwd)).setText(newPassword);
        form.findViewById(R.id.submit_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(form), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // For example, picking 资金密码 expects the message 资金密码修改成功，请重新登陆.
        final String done = kind + "修改成功，请重新登陆";
        assertTrue("no answer to the change; screen:\n" + StartApp.screenText(form), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                Dialog d = latestDialog();
                // String.valueOf turns a null message into "null", so a dialog without a message
                // never matches and the wait keeps polling.
                return d instanceof AlertDialog && done.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
            }
        }, 20000));
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the negative button's action, which opens the next screen, run before the caller
        // looks for it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the last entry of showingDialogs, taken as the newest dialog, or null when none is
     * showing.
     */
    private static Dialog latestDialog() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest;
    }
}
