/*
 * Drives a priced buy from the entrust page and checks what the desk recorded. The expected
 * buyable amount is worked out from the account's enable balance before the page opens. The test
 * picks a product, types the price and waits until the page shows that amount, then submits a
 * share. It then reads the desk and account directly to check the order's kind, the toast naming
 * its entrust number and the cash frozen for it.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Priced buy of a securities-firm product (定价买入)", 1-21-21-1-19: through the login gate
 * to the entrust page with SecuritiesPriceBuy; the product picked from the list (10451) fills the
 * form, the price typed brings the buyable amount (10491), the price and share are sent (10492),
 * and the stand-in counter freezes the price of the share for an open priced buy.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesPriceBuyTest {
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
    public void aPricedBuyFreezesItsPrice() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // The enable balance is read first, so both the buyable amount and the frozen sum are
        // measured against the balance before any order.
        BigDecimal before = account.getEnableBalance();
        // Buyable is the enable balance over 1.05, cut to whole units. For example, 100000.00
        // gives 95238. It is kept as plain text because the page field is compared as exact text.
        final String buyable = before.divide(new BigDecimal("1.05"), 0, RoundingMode.DOWN).toPlainString();
        final WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "transfer-price-buy", "1-21-21-1-19");
        SecuritiesPriceSaleTest.pickHeld(page, 0);
        page.getEditText(FieldName.price).setText("1.05");
        assertTrue("no buyable amount " + buyable + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(page.getFieldText(FieldName.name))
                        && buyable.equals(page.getFieldText(FieldName.available_buy_amount));
            }
        }, 15000));
        // Unlike the intention buy, no contact fields are filled before submitting.
        String toast = SecuritiesPriceSaleTest.submitWithoutConfirm(page, "10000");

        List<OtcDesk.TransferOrder> orders = standIns.getGateway().getOtc().getTransfers();
        // One transfer only, since nothing was placed on the desk beforehand.
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).entrustNo, toast);
        assertEquals("OB0", orders.get(0).prop);
        // 10000 × 1.05 = 10500.00 is frozen, so the enable balance drops by exactly that sum.
        assertEquals(before.subtract(new BigDecimal("10500.00")), account.getEnableBalance());
    }
}
