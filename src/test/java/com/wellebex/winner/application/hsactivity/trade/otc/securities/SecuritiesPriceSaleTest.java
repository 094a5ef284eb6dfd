/*
 * Drives a priced sell from start to finish against the gateway that StandIns starts. The test
 * opens the entrust page for job 1-21-21-1-20, taps a held product and waits for its name and
 * sellable share. It then types a price and a share, submits, and reads the OtcDesk back. pickHeld
 * must run before submitWithoutConfirm, because the price and amount only mean something once a
 * product fills the form. The gateway sits in a static field for the whole class, so the
 * order-count checks assume this class's one test is the only one writing to it.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Priced sell of a securities-firm product (定价卖出)", 1-21-21-1-20: through the login
 * gate to the entrust page with SecuritiesPriceSale; the held product picked from the list (10451)
 * fills the form and its sellable share (10490), the price and share are sent (10492), and the
 * stand-in counter freezes the share for an open priced sell.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesPriceSaleTest {
    /**
     * Started once in startStandIns and stopped in stopStandIns. Every test in this class sees the
     * same counter state, so a second test would find the first one's transfer and frozen share.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startStandIns threw, so stopping is skipped rather than raising a second error
        // on top of the first.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aPricedSellFreezesTheShare() throws Exception {
        final WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "transfer-price-sale", "1-21-21-1-20");
        pickHeld(page, 0);
        // The name and the sellable share arrive after the tap. Waiting on both keeps the submit
        // from running against a form that is still empty.
        assertTrue("no sellable share; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(page.getFieldText(FieldName.name))
                        && "60000.00".equals(page.getFieldText(FieldName.available_sale_amount));
            }
        }, 15000));
        page.getEditText(FieldName.price).setText("1.05");
        // The price is set before this call because submitWithoutConfirm clicks submit right after
        // typing the amount, which here is the share to sell.
        String toast = submitWithoutConfirm(page, "10000");

        OtcDesk otc = standIns.getGateway().getOtc();
        List<OtcDesk.TransferOrder> orders = otc.getTransfers();
        // Exactly one transfer shows that the single click sent one request, and the toast must
        // carry that transfer's entrustNo.
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).entrustNo, toast);
        assertEquals("OS0", orders.get(0).prop);
        // Worked freeze: the form showed 60000.00 sellable, and selling 10000 leaves 50000.00
        // enable on account 10000001's holding of 900001. The expected value keeps two decimals
        // because BigDecimal.equals also compares scale.
        assertEquals(new BigDecimal("50000.00"), otc.getShare("10000001", "900001").getEnable());
    }

    /** Types the amount and presses the submit button; the transfer pages send at once (no confirm). Returns the toast. */
    static String submitWithoutConfirm(WinnerTradeEntrustPage page, String amount) throws InterruptedException {
        page.getEditText(FieldName.amount).setText(amount);
        // Runs whatever the setText queued on the main looper before the click reads the form.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        // The wait's result is not checked. On timeout, the latest toast (null or an older one) is
        // returned, and the caller's assertEquals reports it. Requiring the 委托 prefix skips toasts
        // that begin otherwise.
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("委托");
            }
        }, 15000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the held products' list and taps its row, as the user picks the product to sell. */
    static void pickHeld(WinnerTradeEntrustPage page, int row) throws InterruptedException {
        final ListView list = (ListView) page.findViewById(R.id.trade_list);
        // Rows come in after the page loads, so the tap waits for an adapter with at least one
        // row. The screen text in the message shows what the page had instead.
        assertTrue("no holdings; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 15000));
        // No row view is passed, and row serves as both the position and the id of the click.
        list.performItemClick(null, row, row);
    }
}
