/*
 * Reaches the odd-lot buy screen through the 其他 tab of the connect tab screen rather than by its
 * own job id. It then buys 150 shares of 00005 and checks the order on the HkConnectDesk and the
 * effects on the trade book account. The holding and current balance are read before launch so the
 * final checks are relative to the shared counter's state. Every wait polls through
 * StartApp.idleUntil for up to 15000 ms and fails showing the screen text.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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
 * The job "SH-HK connect odd-lot buy" (1-21-39-22), picked in the 其他 tab of the SH-HK connect
 * screen: the odd-lot buy (sent on 买入, with no confirmation step) fills at the stand-in counter,
 * paid in CNY at the buy rate, and adds the odd shares to the holding.
 */
@RunWith(RobolectricTestRunner.class)
public class HKFractionBuyTest {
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
    public void theOddLotIsBoughtFromTheOtherTab() throws Exception {
        HkConnectDesk hk = standIns.getGateway().getHk();
        // Read before any order is placed, because holdings and orders stay in the counter for the
        // whole class.
        long heldBefore = hk.getHoldings("10000001").get("00005").getAmount();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-odd-buy-test");
        // Logs in with the tab screen's id. The odd-lot id is checked only on the Intent that the
        // tab item starts.
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39", "10000001", "111111");
        HKStockTabActivity tab = TradeSteps.start(next, HKStockTabActivity.class);
        // Reuses the helper from HKStockTabOtherTest, which opens the named tab and returns its
        // list.
        ListView list = HKStockTabOtherTest.openTab(tab.findViewById(R.id.tab_view), tab.findViewById(R.id.tab_pager), "其他");
        // Row 3 of the 其他 list must be the odd-lot buy entry; the activity_id check below fails if
        // the list order changes.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent picked = TradeSteps.nextStarted(tab, 5000);
        assertNotNull("nothing started; screen:\n" + StartApp.screenText(tab), picked);
        assertEquals("1-21-39-22", picked.getStringExtra("activity_id"));
        final HKFractionBuyActivity buy = TradeSteps.start(picked, HKFractionBuyActivity.class);

        // Resolving the code is asynchronous, so the hint is polled until the name appears, and
        // only then is the price typed.
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) buy.findViewById(R.id.code_et);
        code.setText("00005");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "汇丰控股".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) buy.findViewById(R.id.price_et), "58.650");
        ((EditText) buy.findViewById(R.id.amount_et)).setText("150");
        // the price asks the counter for the buyable amount and the price steps; a user taps 买入 after they come
        StartApp.idleFor(1500);
        buy.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // the odd-lot buy screen sends the order on 买入 without a confirmation step
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(buy).contains("委托提交成功");
            }
        }, 15000));
        // The last order on the desk is taken as this buy, since the test places no other order
        // after it.
        HkConnectDesk.HkOrder order = hk.getOrders().get(hk.getOrders().size() - 1);
        assertTrue(StartApp.screenText(buy), StartApp.screenText(buy).contains("委托号：" + order.entrustNo));
        // The desk records this buy with bs 1, where the sell tests expect 2.
        assertEquals("1", order.bs);
        assertEquals(150, order.amount);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // A fixed expectation for the HKD cost 150 × 58.650 = 8797.50, converted to CNY by the
        // counter.
        assertEquals(new BigDecimal("7972.30"), order.cny);
        // The current balance, not only the enable balance, drops by the CNY paid, because the
        // order is already filled.
        assertEquals(cashBefore.subtract(order.cny), account.getCurrentBalance());
        assertEquals(heldBefore + 150, hk.getHoldings("10000001").get("00005").getAmount());
    }
}
