/*
 * Checks a margin IPO subscription from code entry through to the stubbed IPO desk's record. The
 * subscription count is read first, so the new record can be found at that index afterwards. Once
 * the code is typed, the screen fills the issue price and the enable amount, and the test polls
 * for both before entering an amount. After confirming, it waits for the entrust number text and
 * for the latest alert to change. It then matches the record's entrust number, code and amount
 * against what was entered and shown.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Margin IPO subscription" (1-21-9-1-15): after the credit login the screen takes a new
 * share's code, shows its issue price and the most the account may subscribe, and the confirmed
 * subscription is recorded by the stand-in counter.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginNewStockRationTest {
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
    public void aMarginSubscriptionIsRecordedByTheCounter() throws Exception {
        IpoDesk ipo = standIns.getGateway().getIpo();
        // The desk may already hold subscriptions, so the one this test adds is expected at this
        // index.
        int before = ipo.getSubscriptions().size();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-ipo-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-1-15", "10000001", "111111");
        final MarginNewStockRationActivity ration = TradeSteps.start(next, MarginNewStockRationActivity.class);

        ((EditText) ration.findViewById(R.id.code_et)).setText("002990");
        final TextView price = (TextView) ration.findViewById(R.id.fxpriceTV);
        final TextView enable = (TextView) ration.findViewById(R.id.enableamouunt_tv);
        // 26.81 and 8000 are what the screen must show for 002990. Both are compared as exact
        // strings, so extra decimals or separators fail.
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "26.81".equals(price.getText().toString()) && "8000".equals(enable.getText().toString());
            }
        }, 15000);
        assertTrue("no issue price or enable amount; screen:\n" + StartApp.screenText(ration), shown);
        ((EditText) ration.findViewById(R.id.amount_et)).setText("4000");
        // Runs work queued by the amount change before OK is clicked.
        ShadowLooper.idleMainLooper();
        ration.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(ration), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // latestAlert() != confirm holds once the confirm dialog is no longer the latest
                // alert: either a newer alert shows or none does.
                return StartApp.screenText(ration).contains("委托号：") && latestAlert() != confirm;
            }
        }, 15000);
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(ration), done);

        // Exactly one record was added.
        assertEquals(before + 1, ipo.getSubscriptions().size());
        IpoDesk.Subscription s = ipo.getSubscriptions().get(before);
        // The number on screen must be the one the desk gave this record.
        assertTrue(StartApp.screenText(ration), StartApp.screenText(ration).contains("委托号：" + s.entrustNo));
        assertEquals("002990", s.share.code);
        assertEquals(4000, s.amount);
    }

    /**
     * Scans every showing dialog and keeps the last AlertDialog, skipping other dialog kinds; null
     * when no alert shows.
     */
    static AlertDialog latestAlert() {
        AlertDialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog) {
                latest = (AlertDialog) d;
            }
        }
        return latest;
    }
}
