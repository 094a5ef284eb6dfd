/*
 * Places a priced sell on the OTC desk for account 10000001. It then logs in as 10000002 on the
 * deal buy page, enters the same product, price and share, gives the sell's entrust number as the
 * agreed number, and submits. It checks that the sell is filled and that shares and cash moved
 * between the two accounts by the traded amounts.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Deal buy in the transfer zone (成交买入)", 1-21-21-5-9-3: another account has a priced
 * sell open on the counter; this account, through the login gate to OtcDealBuyActivity, types the
 * product, the price, the share and the agreed number (the sell's entrust number); the confirmed
 * order (5003/10492, 1B0) is filled against that sell: the share and the price move between the
 * two accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferDealBuyTest {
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
    public void aDealBuyFillsTheAgreedPricedSell() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account seller = book.getAccount("10000001");
        TradeBook.Account buyer = book.getAccount("10000002");
        // The sell is placed directly on the desk rather than through a page, so the buyer's page
        // has an open order to match.
        OtcDesk.TransferOrder sell = otc.transfer(seller, "OS0", "900001", "1.05", "10000", null, "张三", "13800000000");
        // Cash balances are captured after the sell is placed, so only the fill's effect is
        // measured.
        BigDecimal sellerCash = seller.getCurrentBalance();
        BigDecimal buyerCash = buyer.getCurrentBalance();

        OtcDealBuyActivity page = OtcZoneSteps.open(standIns, "otc-transfer-deal", "1-21-21-5-9-3", "10000002", "222222",
                OtcDealBuyActivity.class);
        OtcZoneSteps.typeCode(page, "900001", "稳健收益1号");
        ((android.widget.EditText) page.findViewById(R.id.otc_price)).setText("1.05");
        ((android.widget.EditText) page.findViewById(R.id.amount)).setText("10000");
        // The agreed number field carries the sell's entrustNo, the value that pairs this buy with
        // that sell.
        String result = OtcZoneSteps.submit(page, R.id.agreed_number, String.valueOf(sell.entrustNo), "成交约定号：" + sell.entrustNo);

        assertTrue(result, result.contains("委托成功！委托序号："));
        assertEquals(TradeBook.STATUS_FILLED, sell.getStatus());
        // setScale(2) lines the amount up with the expected two-place value, since
        // BigDecimal.equals compares scale as well as value.
        assertEquals(new BigDecimal("10000.00"), otc.getShare("10000002", "900001").getAmount().setScale(2));
        assertEquals(new BigDecimal("50000.00"), otc.getShare("10000001", "900001").getAmount());
        // The trade value is price times share, 1.05 × 10000 = 10500.00, taken from the buyer and
        // credited to the seller.
        assertEquals(buyerCash.subtract(new BigDecimal("10500.00")), buyer.getCurrentBalance());
        assertEquals(sellerCash.add(new BigDecimal("10500.00")), seller.getCurrentBalance());
    }
}
