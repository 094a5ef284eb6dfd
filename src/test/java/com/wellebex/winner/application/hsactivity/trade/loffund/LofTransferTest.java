/*
 * Drives the LOF custody transfer screen and checks that account 10000002's held units of 502000
 * fall by exactly the 3000 transferred. The holding is read through LofSplitTest.held before any
 * screen opens and read again after the success text. The assertion is therefore a difference and
 * does not depend on the starting holding. The path is: launch, gate login for menu 1-21-51, item
 * 1-21-51-4, code lookup, units and seat entry, confirmation, answer.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "SH LOF custody transfer" (1-21-51-4): after the trade login the LOF menu (1-21-51)
 * opens its 转托管 item; a LOF's code brings its name and price; the units and the other seat,
 * once confirmed, go to the counter as an order of the transfer kind (LFT), which moves the units
 * out of the account's holding.
 */
@RunWith(RobolectricTestRunner.class)
public class LofTransferTest {
    /**
     * Started once for the class and stopped after it; the null check in the stop hook covers a
     * failed start.
     */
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
    public void theUnitsLeaveTheAccount() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // Baseline taken before the screens run; the final check expects before minus 3000, so a
        // holding of 10000 must end at 7000.
        long before = LofSplitTest.held(account, "502000");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "lof-transfer");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-51", "10000002", "222222");
        LofFundMainActivity menu = TradeSteps.start(next, LofFundMainActivity.class);
        final LofFundZTGActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-51-4"), LofFundZTGActivity.class);
        ((EditText) page.findViewById(R.id.loffund_stockCode_ET)).setText("502000");
        final TextView name = (TextView) page.findViewById(R.id.loffund_stockName_TV);
        final EditText price = (EditText) page.findViewById(R.id.loffund_entrustPrices_ET);
        // Waits up to 20000 ms until the lookup has filled both name and price; units and seat are
        // typed only after that.
        assertTrue("no fund; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return name.getText().length() > 0 && price.getText().length() > 0;
            }
        }, 20000));
        ((EditText) page.findViewById(R.id.loffund_entrustCount_ET)).setText("3000");
        ((EditText) page.findViewById(R.id.loffund_seat_ET)).setText("20765");
        page.findViewById(R.id.ot_loffund_purchase_entrust_Btn).performClick();
        AlertDialog confirm = null;
        // The confirmation is matched by the string resource ot_lof_trans_title rather than by
        // literal text, and the last matching dialog is the one kept.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && page.getString(R.string.ot_lof_trans_title).equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no answer; screen:\n" + StartApp.screenText(page), HomeJobs.shows(page, 15000, "委托成功,委托编号："));
        assertEquals(before - 3000, LofSplitTest.held(account, "502000"));
    }
}
