/*
 * Records how many subscriptions the IPO desk holds, then logs account 10000001 in through gate
 * 1-21-4-32 and waits for the row of share 732155 to appear with 18.88 and 14000. Typing the code
 * must fill in the issue price 18.88 and an enable amount of 10000. The test subscribes 5000,
 * confirms, and waits for '委托提交成功' in a new alert. Last, it checks that the desk gained exactly
 * one subscription whose code, fund account, amount and entrust number match what was entered and
 * shown. rowsText and collect read the title list's rows; latestAlert picks the newest showing
 * AlertDialog.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.views.listview.TitleListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "IPO subscription" (1-21-4-32): after the trade login the screen lists the new shares
 * the stand-in counter offers today; the code typed fills the issue price and the amount the
 * account may subscribe, and the confirmed subscription is recorded by the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStockRationTest {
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
    public void aSubscriptionWithinTheQuotaIsRecordedByTheCounter() throws Exception {
        IpoDesk ipo = standIns.getGateway().getIpo();
        // The count taken before the run is the index the new subscription must take, so
        // subscriptions already held by the desk do not disturb the checks at the end.
        int before = ipo.getSubscriptions().size();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "ipo-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-32", "10000001", "111111");
        final NewStockRationActivity ration = TradeSteps.start(next, NewStockRationActivity.class);

        assertTrue("the new shares were not listed:\n" + rowsText(ration), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // collect puts a single space after each TextView's text, so this matches a row
                // whose texts are the code, the name, the price and the figure 14000, in that
                // order.
                return rowsText(ration).contains("732155 嘉元新材 18.88 14000");
            }
        }, 15000));

        ((EditText) ration.findViewById(R.id.code_et)).setText("732155");
        final TextView price = (TextView) ration.findViewById(R.id.fxpriceTV);
        final TextView enable = (TextView) ration.findViewById(R.id.enableamouunt_tv);
        assertTrue("no issue price or enable amount; screen:\n" + StartApp.screenText(ration), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The field must read 10000 here, not the 14000 shown in the list, and the 5000
                // typed next is below it.
                return "18.88".equals(price.getText().toString()) && "10000".equals(enable.getText().toString());
            }
        }, 15000));
        ((EditText) ration.findViewById(R.id.amount_et)).setText("5000");
        // Idling lets any handling of the amount text run before the button is pressed.
        ShadowLooper.idleMainLooper();
        ration.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(ration), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(ration), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The result alert must be a different dialog from the confirmation, so an earlier
                // alert cannot satisfy the check on its own.
                return StartApp.screenText(ration).contains("委托提交成功") && latestAlert() != confirm;
            }
        }, 15000));

        assertEquals(before + 1, ipo.getSubscriptions().size());
        // Index before is the first subscription added during this test. The entrust number on
        // screen must be this subscription's own.
        IpoDesk.Subscription s = ipo.getSubscriptions().get(before);
        assertTrue(StartApp.screenText(ration), StartApp.screenText(ration).contains("委托号：" + s.entrustNo));
        assertEquals("732155", s.share.code);
        assertEquals("10000001", s.fundAccount);
        assertEquals(5000, s.amount);
    }

    /** The text of each row the new-share list's adapter makes, one row a line. */
    static String rowsText(Activity activity) {
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        // Only the adapter is null-checked here; the lookups above it are not, so the screen must
        // already hold a TitleListView.
        ListView list = titleList.getListView().getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // The null check sits in the loop condition, so a list without an adapter gives an empty
        // string.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The newest alert on screen (the home's new-share notice, a plain dialog, may show too). */
    static AlertDialog latestAlert() {
        AlertDialog latest = null;
        // The last AlertDialog yielded wins, so "newest" depends on the order
        // StartApp.showingDialogs returns. Dialogs that are not alerts are skipped.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog) {
                latest = (AlertDialog) d;
            }
        }
        return latest;
    }
}
