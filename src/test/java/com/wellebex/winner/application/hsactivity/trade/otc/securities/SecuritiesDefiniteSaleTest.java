/*
 * Drives a definite sell end to end, including a refused attempt. First a priced buy is placed for
 * another account straight on the StandIns OTC desk. Then the holder opens the entrust page, picks
 * the product and waits for its sellable share. It types the agreed price, seat and protocol. A
 * wrong share is submitted first and must be refused with nothing recorded or frozen. Then the
 * agreed share is submitted, and the desk and book are read directly to check the fill and the
 * movement of share and cash.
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
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Definite sell of a securities-firm product (确定卖出)", 1-21-21-1-18: another account has a
 * priced buy open on the counter; the holder, through the login gate to the entrust page with
 * SecuritiesDefiniteSale, picks the product from the list (10400), which brings its sellable share
 * (10490), types the price, the channel, the agreed number (the buy's entrust number) and the share;
 * a share other than the agreed one is refused; the agreed one (10492, 1S0) is filled against that
 * buy and the share and the price move between the two.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesDefiniteSaleTest {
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
    public void aDefiniteSellFillsTheAgreedPricedBuy() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account seller = book.getAccount("10000001");
        TradeBook.Account buyer = book.getAccount("10000002");
        // The counterpart asks for 20000 at 1.02. Both numbers must come back from the page for
        // the deal to match, and the entrustNo goes into the protocol field.
        OtcDesk.TransferOrder priced = otc.transfer(buyer, "OB0", "900001", "1.02", "20000", null, "李四", "13900000000");
        BigDecimal sellerCash = seller.getCurrentBalance();
        BigDecimal buyerCash = buyer.getCurrentBalance();

        final WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "transfer-definite-sale", "1-21-21-1-18");
        SecuritiesPriceSaleTest.pickHeld(page, 0);
        // The holder starts with 60000.00 sellable, so any freeze or sale shows up as a drop from
        // that figure.
        assertTrue("no sellable share; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(page.getFieldText(FieldName.name))
                        && "60000.00".equals(page.getFieldText(FieldName.available_sale_amount));
            }
        }, 15000));
        page.getEditText(FieldName.price).setText("1.02");
        page.getEditText(FieldName.seat).setText("01");
        page.getEditText(FieldName.protocol).setText(String.valueOf(priced.entrustNo));
        // a share other than the agreed one is refused and changes nothing
        page.getEditText(FieldName.amount).setText("30000");
        // Drains the main looper so that work queued by the typed text runs before the submit
        // click reads the form.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        // A refusal must come as this toast, not as a confirm dialog. The next two asserts prove
        // the desk recorded no second transfer and froze none of the share.
        assertTrue("no refusal; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ShadowToast.showedToast("价格或数量与约定不符");
            }
        }, 15000));
        assertEquals(1, otc.getTransfers().size());
        assertEquals(new BigDecimal("60000.00"), otc.getShare("10000001", "900001").getEnable());
        // The retry reuses the price, seat and protocol still on the form and only submits the
        // agreed 20000; the helper returns the toast text.
        String toast = SecuritiesPriceSaleTest.submitWithoutConfirm(page, "20000");

        // The sell is at index 1; index 0 is the priced buy placed in setup, since the refused
        // attempt added nothing.
        OtcDesk.TransferOrder sell = otc.getTransfers().get(1);
        assertEquals("1S0", sell.prop);
        assertEquals("委托成功，委托号：" + sell.entrustNo, toast);
        assertEquals(TradeBook.STATUS_FILLED, priced.getStatus());
        // 60000 − 20000 = 40000.00 is left with the seller.
        assertEquals(new BigDecimal("40000.00"), otc.getShare("10000001", "900001").getAmount());
        // The buyer's new share is set to scale 2 because BigDecimal.equals compares scale as well
        // as value.
        assertEquals(new BigDecimal("20000.00"), otc.getShare("10000002", "900001").getAmount().setScale(2));
        // 20000 × 1.02 = 20400.00 moves from the buyer to the seller.
        assertEquals(sellerCash.add(new BigDecimal("20400.00")), seller.getCurrentBalance());
        assertEquals(buyerCash.subtract(new BigDecimal("20400.00")), buyer.getCurrentBalance());
    }
}
