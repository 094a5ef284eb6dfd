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
 * The job "Share-transfer agreement buy" (协议定价成交买入, 1-21-30-5): after the trade login the
 * page takes a NEEQ code, the price and amount of a counterparty's standing declaration and its
 * agreement number; the confirmed order (entrust property c) goes to the stand-in share-transfer
 * counter, which trades it with that declaration at its price, not with the market.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqAgreementBuyTest {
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
    public void aConfirmBuyTradesWithTheDeclarationItsAgreementNumberNames() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account seller = book.getAccount("10000001");
        final TradeBook.Account buyer = book.getAccount("10000002");
        BigDecimal sellerCash = seller.getCurrentBalance();
        BigDecimal buyerCash = buyer.getCurrentBalance();
        // the seller's intent declaration above the last price 8.00 stands on the agreement quotes
        final TradeBook.Order declared = standIns.getGateway().getNeeq().entrust(seller, "430001", TradeBook.SELL, "8.80", "1000", "a", null);
        assertEquals(TradeBook.STATUS_REPORTED, declared.getStatus());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-agreement-buy");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-5", "10000002", "222222");
        final NewthridmarketConfirmBuySellActivity buy = TradeSteps.start(next, NewthridmarketConfirmBuySellActivity.class);
        ((EditText) buy.findViewById(R.id.stockcode_et)).setText("430001");
        StartApp.idleFor(2000);
        ((EditText) buy.findViewById(R.id.price_et)).setText("8.80");
        // a lone dot in the amount is not a number: the amount steps leave it as it is
        ((EditText) buy.findViewById(R.id.number_et)).setText(".");
        buy.findViewById(R.id.numberreduce_bt).performClick();
        buy.findViewById(R.id.numberadd_bt).performClick();
        assertEquals(".", ((EditText) buy.findViewById(R.id.number_et)).getText().toString());
        ((EditText) buy.findViewById(R.id.number_et)).setText("1000");
        ((EditText) buy.findViewById(R.id.agreementno_et)).setText(String.valueOf(declared.entrustNo));
        ((EditText) buy.findViewById(R.id.duifangxiwei_et)).setText("000001");
        buy.findViewById(R.id.submit_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            CharSequence m = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : null;
            if (m != null && m.toString().contains("成交约定号：" + declared.entrustNo)) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(buy), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return !buyer.getOrders().isEmpty() && StartApp.screenText(buy).contains("委托编号：" + buyer.getOrders().get(0).entrustNo);
            }
        }, 15000));

        TradeBook.Order order = buyer.getOrders().get(buyer.getOrders().size() - 1);
        assertEquals("c", standIns.getGateway().getNeeq().propOf(order));
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        assertEquals(TradeBook.STATUS_FILLED, declared.getStatus());
        assertEquals(buyerCash.subtract(new BigDecimal("8800.00")), buyer.getCurrentBalance());
        assertEquals(sellerCash.add(new BigDecimal("8800.00")), seller.getCurrentBalance());
    }
}
