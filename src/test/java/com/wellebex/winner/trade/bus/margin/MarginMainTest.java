package com.wellebex.winner.trade.bus.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.trade.HsTradeMainActivity;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "Margin trade login" and "Margin trade main, collateral buy" (1-21-9, its 普通买入 tab):
 * a margin cell sends the user through the trade login of type 3 (credit account) to the margin
 * trade main, whose collateral buy goes to the stand-in's credit account and fills there.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginMainTest {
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
    public void theCreditLoginOpensTheMarginMainWhoseCollateralBuyFills() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        BigDecimal last = book.getSecurity("600000").getLastPrice();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-main-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9", "10000001", "111111");
        // The session must already carry kind 3 when the gate returns, before the trade main is
        // started.
        assertEquals(3, AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind());
        // The returned intent must carry the same job id that was passed to the gate.
        assertEquals("1-21-9", next.getStringExtra("activity_id"));
        final HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        String tabs = StartApp.screenText(trade);
        // Only presence in the screen text is checked, not the order of the tabs.
        for (String tab : new String[] { "融资融券", "普通买入", "普通卖出", "委托撤单", "资金股份" }) {
            assertTrue(tab + " missing from\n" + tabs, tabs.contains(tab));
        }

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) trade.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) trade.findViewById(R.id.price_et), last.toPlainString());
        ((EditText) trade.findViewById(R.id.amount_et)).setText("100");
        ShadowLooper.idleMainLooper();
        trade.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(trade), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Also requiring a new latest alert makes sure the result dialog has replaced the
                // confirm one.
                return StartApp.screenText(trade).contains("委托提交成功") && latestAlert() != confirm;
            }
        }, 15000));
        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertTrue(StartApp.screenText(trade), StartApp.screenText(trade).contains("委托号：" + order.entrustNo));
        assertEquals(TradeBook.BUY, order.bs);
        assertEquals(100, order.amount);
        // Cash must fall by exactly price × 100; BigDecimal equality also compares scale, and the
        // check expects no fee on the fill.
        assertEquals(cashBefore.subtract(last.multiply(BigDecimal.valueOf(100))), account.getCurrentBalance());
    }

    /** Picks 限价委托 in the entrust-type list of a margin entrust screen, as a user does. */
    public static void chooseLimitOrder(android.app.Activity screen) {
        android.widget.Spinner types = (android.widget.Spinner) screen.findViewById(R.id.entrustPropSpinner);
        // Scans every item and selects each match, so with duplicates the last match wins; with no
        // match, the assertion below fails.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (com.wellebex.winner.cache.trade.TradeLabels.limitOrderLabel.toString().equals(types.getAdapter().getItem(i).toString())) {
                types.setSelection(i);
            }
        }
        // Runs queued main-thread work so the selection has been applied before it is read back.
        ShadowLooper.idleMainLooper();
        assertEquals(com.wellebex.winner.cache.trade.TradeLabels.limitOrderLabel.toString(), types.getSelectedItem().toString());
    }

    /**
     * Takes the last dialog the showing-dialog iteration yields and returns it only if it is an
     * AlertDialog. It returns null when no dialog is showing, or when the last one is another
     * dialog type, even if an earlier one is an AlertDialog.
     */
    public static AlertDialog latestAlert() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest instanceof AlertDialog ? (AlertDialog) latest : null;
    }
}
