/*
 * Holds the steps that the pledge financing tests share, each driving real activities as a user
 * would. menu launches the app and logs in through the trade gate, returning the menu activity.
 * loan takes that menu, opens the loan screen, fills in the code and amount, waits for the values
 * the screen works out, confirms, and then closes the screen so the caller is back at the menu. So
 * menu must come before loan. rowButton finds the clickable button inside a list row.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import org.robolectric.shadows.ShadowLooper;

/**
 * The steps the pledge financing (新易融 1-21-33) job tests share, as a user takes them: the menu
 * behind the trade login, and a pledge loan through its screen (1-21-33-1, as PledgeLoanTest),
 * whose contract the other jobs act on. Test code only.
 */
final class PledgeSteps {

    /**
     * The constructor is private because the class holds only static steps and is never
     * instantiated.
     */
    private PledgeSteps() {
    }

    /** Launches the app behind the licence check and opens the 新易融 menu through the login gate. */
    static RZDXTradeMainActivity menu(StandIns standIns, String sessionKey) throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, sessionKey);
        // The gate logs in with fund account 10000001 and password 111111, the same login the
        // margin tests use.
        return TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-33", "10000001", "111111"), RZDXTradeMainActivity.class);
    }

    /** Borrows {@code amount} yuan on the holding of 600000 through the pledge loan screen. */
    static void loan(RZDXTradeMainActivity menu, String amount, final String shares) throws Exception {
        final RZDXStockZhiyaActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-1"), RZDXStockZhiyaActivity.class);
        ((EditText) page.findViewById(R.id.code_et)).setText("600000");
        final TextView limit = (TextView) page.findViewById(R.id.able_jiekuan);
        // The limit field fills only once the code has been resolved, so the amount is typed only
        // after the screen can check it.
        assertTrue("no limits; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return limit.getText().length() > 0;
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.number_et)).setText(amount);
        final TextView pledged = (TextView) page.findViewById(R.id.zhiya_number);
        // The caller passes the share count the screen must work out from the amount. For example,
        // loan(menu, "3000", "600") waits until the pledged field reads exactly 600, and any other
        // text fails after 15000.
        assertTrue("no shares worked out; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return shares.equals(pledged.getText().toString());
            }
        }, 15000));
        page.findViewById(R.id.ok_button).performClick();
        // Runs the work the click posted, so the confirm dialog exists before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no loan; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("委托成功");
            }
        }, 15000));
        // Dismisses every dialog still showing, so none stays open over the screen the caller uses
        // next.
        for (android.app.Dialog shown : StartApp.showingDialogs()) {
            shown.dismiss();
        }
        // Finishing the loan screen and idling hands control back to the menu activity for the
        // caller's next openMenuItem.
        page.finish();
        ShadowLooper.idleMainLooper();
    }

    /** The button of a list row. */
    static android.widget.Button rowButton(android.view.View view) {
        if (view instanceof android.widget.Button) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = rowButton(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
