/*
 * Drives the LOF subscription screen end to end under Robolectric against the shared StandIns,
 * then checks the order that the counter book recorded. One StandIns instance is started before
 * the class's test and stopped after it, so orders placed by the test stay in that book for the
 * assertions. The test launches the main screen, logs in through the gate for menu 1-21-51 and
 * opens item 1-21-51-1. It fills in code, price and amount, confirms the dialog with the matching
 * title and waits for the success text. It then compares the account's newest order, and its
 * entrust number, with what the screen shows.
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

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "SH LOF subscription" (1-21-51-1): after the trade login the LOF menu (1-21-51) opens
 * its 认购 item; there a LOF's code brings its name
 * and price; an amount to subscribe, once confirmed, goes to the counter as an order of the
 * subscription kind (LFS) for the amount's units at that price.
 */
@RunWith(RobolectricTestRunner.class)
public class LofSubscribeTest {
    /**
     * Shared by the class's test; stays null if the start hook threw, which is why the stop hook
     * checks it.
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
    public void aSubscriptionGoesToTheCounter() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "lof-subscribe");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-51", "10000001", "111111");
        LofFundMainActivity menu = TradeSteps.start(next, LofFundMainActivity.class);
        // the LOF menu lists the 1-21-51 items of the trade function config; the user taps LOF认购
        final LofFundSubscribeActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-51-1"), LofFundSubscribeActivity.class);
        ((EditText) page.findViewById(R.id.loffund_stockCode_ET)).setText("501018");
        final TextView name = (TextView) page.findViewById(R.id.loffund_stockName_TV);
        final EditText price = (EditText) page.findViewById(R.id.loffund_entrustPrices_ET);
        // Polls through StartApp.idleUntil for up to 10000 ms after the code is typed; on a
        // timeout, the failure message carries the page's screen text.
        assertTrue("no fund name; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // the quote's price, which comes after the name, would replace one typed before it
                return name.getText().length() > 0 && price.getText().length() > 0;
            }
        }, 10000));
        // Price 1.000 and amount 5000 are set only after the lookup has settled, so these are the
        // values that the confirmation and the order carry.
        price.setText("1.000");
        ((EditText) page.findViewById(R.id.loffund_rgCount_ET)).setText("5000");
        page.findViewById(R.id.ot_loffund_purchase_entrust_Btn).performClick();
        AlertDialog confirm = null;
        // The last showing AlertDialog titled LOF认购 is kept, so an unrelated alert is never the
        // one confirmed.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && "LOF认购".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 15000 ms for the success prefix alone; the exact entrust number is checked
        // at the end against the book.
        assertTrue("no answer; screen:\n" + StartApp.screenText(page), HomeJobs.shows(page, 15000, "委托成功,委托编号："));
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        List<TradeBook.Order> orders = account.getOrders();
        // The newest order is the last one in the account's list, so earlier orders on 10000001 in
        // the shared book do not affect the checks.
        TradeBook.Order order = orders.get(orders.size() - 1);
        assertEquals("501018", order.security.code);
        assertEquals(TradeBook.BUY, order.bs);
        assertEquals(5000, order.amount);
        // Ties the screen to the book: the text must hold the success prefix followed directly by
        // that order's entrustNo.
        assertTrue(StartApp.screenText(page).contains("委托成功,委托编号：" + order.entrustNo));
    }
}
