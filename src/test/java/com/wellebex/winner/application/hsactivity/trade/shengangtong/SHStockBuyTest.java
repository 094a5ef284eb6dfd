package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HkConnectDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SZ-HK connect buy" (1-21-58-1): after the trade login the SZ-HK buy screen resolves a
 * connect code (exchange type S, quote type 0x2700), and a lot at the last price goes in as an order
 * the stand-in HK counter fills in HKD, paid in CNY at the day's buy reference rate.
 */
@RunWith(RobolectricTestRunner.class)
public class SHStockBuyTest {
    /**
     * Shared by every test in the class for its whole lifetime; it is started in startStandIns and
     * stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Skips stop when startup failed before the field was set.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aLotBoughtOnTheSzConnectIsFilledAndPaidInCny() throws Exception {
        HkConnectDesk hk = standIns.getGateway().getHk();
        // A null entry means there is no prior holding, which lets the final check compare against
        // exactly 100.
        assertEquals(null, hk.getHoldings("10000001").get("09988"));
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-hk-buy-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-58-1", "10000001", "111111");
        final SHStockBuyActivity buy = TradeSteps.start(next, SHStockBuyActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) buy.findViewById(R.id.code_et);
        code.setText("09988");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "阿里巴巴-W".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) buy.findViewById(R.id.price_et), "76.500");
        ((EditText) buy.findViewById(R.id.amount_et)).setText("100");
        // the price asks the counter for the tradable amount and the price steps; a user taps after they come
        StartApp.idleFor(1500);
        buy.findViewById(R.id.trade_ok_btn).performClick();
        // The failure message includes the desk's order count, so a timeout shows whether any
        // order reached the counter at all.
        assertTrue("no entrust result; orders " + hk.getOrders().size() + "; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(buy).contains("委托提交成功");
            }
        }, 15000));
        HkConnectDesk.HkOrder order = hk.getOrders().get(hk.getOrders().size() - 1);
        String screen = StartApp.screenText(buy);
        // Matching the exact phrase together with the entrust number ties the success message to
        // the order taken from the desk.
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + order.entrustNo));
        assertEquals("09988", order.security.code);
        assertEquals("S", order.security.exchangeType);
        assertEquals(100, order.amount);
        assertEquals(new BigDecimal("6932.43"), order.cny);
        assertEquals(cashBefore.subtract(order.cny), account.getCurrentBalance());
        assertEquals(100, hk.getHoldings("10000001").get("09988").getAmount());
    }
}
