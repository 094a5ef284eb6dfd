package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Share-transfer mutual-report buy" (协议互报成交买入, 1-21-30-12): after the trade login
 * the page takes a NEEQ code, price, amount, the agreement number both parties agreed, the
 * counterparty's seat and stock account; the confirmed order (entrust property e) goes to the
 * stand-in share-transfer counter, which trades it with the counterparty's mutual report of the
 * same agreement number, at that price, not with the market.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqMutualReportBuyTest {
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
    public void aMutualReportBuyTradesWithTheSellersReportOfTheSameAgreement() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account seller = book.getAccount("10000001");
        final TradeBook.Account buyer = book.getAccount("10000002");
        // Both balances are read before either order is placed, so the transfer can be checked on
        // each side.
        BigDecimal sellerCash = seller.getCurrentBalance();
        BigDecimal buyerCash = buyer.getCurrentBalance();
        // the seller has reported its side of agreement 7788 first: it stands until the buyer's report
        final TradeBook.Order declared = standIns.getGateway().getNeeq().entrust(seller, "430001", TradeBook.SELL, "8.80", "1000", "e", "7788");
        // Confirms the seller's report is standing, not filled, before the buyer's report is
        // entered; any later fill can then only come from the match.
        assertEquals(TradeBook.STATUS_REPORTED, declared.getStatus());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-mutual-buy");
        // Logs in as the buyer account, with its own password, not as the seller.
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-12", "10000002", "222222");
        final ShareTransferEachBuyActivity buy = TradeSteps.start(next, ShareTransferEachBuyActivity.class);
        ((EditText) buy.findViewById(R.id.stockcode_et)).setText("430001");
        // There is no hint check on this page. The test just idles after entering the code, before
        // filling in the other fields.
        StartApp.idleFor(2000);
        ((EditText) buy.findViewById(R.id.price_et)).setText("8.80");
        ((EditText) buy.findViewById(R.id.number_et)).setText("1000");
        ((EditText) buy.findViewById(R.id.agreementno_et)).setText("7788");
        ((EditText) buy.findViewById(R.id.duifangxiwei_et)).setText("000001");
        ((EditText) buy.findViewById(R.id.duifangstockaccount_et)).setText("0900000001");
        buy.findViewById(R.id.submit_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = null;
        // The confirm dialog is chosen by its message, read through the Robolectric shadow, which
        // must contain the agreement-number line with 7788; the last such dialog wins.
        for (Dialog d : StartApp.showingDialogs()) {
            CharSequence m = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : null;
            if (m != null && m.toString().contains("成交约定号：7788")) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(buy), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Waits until the buyer has an order and the screen shows the 委托编号： line with the
                // number of the buyer's first order.
                return !buyer.getOrders().isEmpty() && StartApp.screenText(buy).contains("委托编号：" + buyer.getOrders().get(0).entrustNo);
            }
        }, 15000));

        TradeBook.Order order = buyer.getOrders().get(buyer.getOrders().size() - 1);
        // The buyer's order must carry property e, the same property the seller's report was
        // placed with.
        assertEquals("e", standIns.getGateway().getNeeq().propOf(order));
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // The seller's standing report is filled too, which shows the two reports were matched to
        // each other.
        assertEquals(TradeBook.STATUS_FILLED, declared.getStatus());
        // 8.80 × 1000 = 8800.00 leaves the buyer and the same sum reaches the seller. Both checks
        // use exact BigDecimal equality, scale included.
        assertEquals(buyerCash.subtract(new BigDecimal("8800.00")), buyer.getCurrentBalance());
        assertEquals(sellerCash.add(new BigDecimal("8800.00")), seller.getCurrentBalance());
    }
}
