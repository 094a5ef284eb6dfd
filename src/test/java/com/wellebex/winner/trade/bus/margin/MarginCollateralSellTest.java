package com.wellebex.winner.trade.bus.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.trade.HsTradeMainActivity;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Collateral sell" (1-21-9-1-2, which the app opens as the 普通卖出 tab of the margin trade
 * main): selling collateral from the credit account fills on the stand-in and moves its cash and
 * holdings.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginCollateralSellTest {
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
    public void aCollateralSellFillsAndMovesCashAndHolding() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        long heldBefore = MarginShortSellTest.amountHeld(account, "600000");
        // Lets the wait below tell a new order apart from the ones earlier tests left on the
        // shared account.
        final int ordersBefore = account.getOrders().size();
        BigDecimal last = book.getSecurity("600000").getLastPrice();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-sell-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-1-2", "10000001", "111111");
        assertEquals(1, next.getIntExtra("index", -1));
        final HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        // The sell page is nested inside the tab pager, so it is found by type in the view tree.
        TradeStockEntrustSellPage sell = MarginCancelTest.findPage(trade.findViewById(R.id.tab_pager), TradeStockEntrustSellPage.class);
        assertNotNull("no sell tab; screen:\n" + StartApp.screenText(trade), sell);
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) sell.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) sell.findViewById(R.id.price_et), last.toPlainString());
        StartApp.idleFor(1500);
        ((EditText) sell.findViewById(R.id.amount_et)).setText("300");
        ShadowLooper.idleMainLooper();
        sell.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(trade), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return account.getOrders().size() > ordersBefore && StartApp.screenText(trade).contains("委托成功")
                        && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));
        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertTrue(StartApp.screenText(trade), StartApp.screenText(trade).contains("委托编号：" + order.entrustNo));
        assertEquals(TradeBook.SELL, order.bs);
        assertEquals(300, order.amount);
        // BigDecimal equality also compares scale, so the expected sum must carry the same scale
        // as the book's balance; for example, a last price of 10.50 gives 10.50 × 300 = 3150.00
        // added to the prior cash. Because the equality is exact, the check also expects no fee on
        // the fill.
        assertEquals(cashBefore.add(last.multiply(BigDecimal.valueOf(300))), account.getCurrentBalance());
        // The holding must fall by exactly the 300 sold.
        assertEquals(heldBefore - 300, MarginShortSellTest.amountHeld(account, "600000"));
    }
}
