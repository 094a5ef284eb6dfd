/*
 * Drives a definite buy end to end across two accounts. First a priced sell is placed for one
 * account straight on the StandIns OTC desk. Then the other account logs in, picks a product,
 * types the price and waits for the buyable amount. It enters seat and protocol and submits a
 * share. The assertions read the desk and the book directly to check the fill, the moved share and
 * the moved cash. Balances are read after the sell is placed and before the page opens, so the
 * later comparisons measure only the fill.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Definite buy of a securities-firm product (确定买入)", 1-21-21-1-17: another account has a
 * priced sell open on the counter; this account, through the login gate to the entrust page with
 * SecuritiesDefiniteBuy, picks the product from the list (10400), types the price (its buyable
 * amount, 10491), the channel, the agreed number (the sell's entrust number) and the share; the
 * order (10492, 1B0) is filled against that sell and the share and the price move between the two.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesDefiniteBuyTest {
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
    public void aDefiniteBuyFillsTheAgreedPricedSell() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account seller = book.getAccount("10000001");
        TradeBook.Account buyer = book.getAccount("10000002");
        // The seller offers 10000 at 1.05. The entrustNo of this sell is later typed into the
        // protocol field, which is what ties the buy to it.
        OtcDesk.TransferOrder sell = otc.transfer(seller, "OS0", "900001", "1.05", "10000", null, "张三", "13800000000");
        BigDecimal sellerCash = seller.getCurrentBalance();
        BigDecimal buyerCash = buyer.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "transfer-definite-buy");
        final WinnerTradeEntrustPage page = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-21-1-17", "10000002", "222222"),
                WinnerTradeEntrustPage.class);
        SecuritiesPriceSaleTest.pickHeld(page, 0);
        page.getEditText(FieldName.price).setText("1.05");
        // The expected buyable amount is the buyer's current balance divided by the price, cut to
        // whole units. For example, a balance of 100000.00 gives 95238. It is compared as exact
        // text, so toPlainString keeps it free of exponent notation.
        final String buyable = buyerCash.divide(new BigDecimal("1.05"), 0, java.math.RoundingMode.DOWN).toPlainString();
        assertTrue("no buyable amount " + buyable + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Both the product name and the buyable amount must show before going on. Typing
                // the seat and protocol earlier could race with the page filling the form.
                return "稳健收益1号".equals(page.getFieldText(FieldName.name))
                        && buyable.equals(page.getFieldText(FieldName.available_buy_amount));
            }
        }, 15000));
        page.getEditText(FieldName.seat).setText("01");
        page.getEditText(FieldName.protocol).setText(String.valueOf(sell.entrustNo));
        String toast = SecuritiesPriceSaleTest.submitWithoutConfirm(page, "10000");

        // The buy is at index 1 because the seller's transfer placed above is the first entry on
        // the desk.
        OtcDesk.TransferOrder buy = otc.getTransfers().get(1);
        assertEquals("1B0", buy.prop);
        assertEquals("委托成功，委托号：" + buy.entrustNo, toast);
        assertEquals(TradeBook.STATUS_FILLED, sell.getStatus());
        // BigDecimal.equals also compares scale, so the buyer's new share is set to scale 2 to
        // match 10000.00 whatever scale the desk gives a freshly created share.
        assertEquals(new BigDecimal("10000.00"), otc.getShare("10000002", "900001").getAmount().setScale(2));
        // The seller's holding drops by the 10000 sold, to 50000.00.
        assertEquals(new BigDecimal("50000.00"), otc.getShare("10000001", "900001").getAmount());
        // 10000 × 1.05 = 10500.00 leaves the buyer's balance, and the same sum reaches the
        // seller's balance on the next line.
        assertEquals(buyerCash.subtract(new BigDecimal("10500.00")), buyer.getCurrentBalance());
        assertEquals(sellerCash.add(new BigDecimal("10500.00")), seller.getCurrentBalance());
    }
}
