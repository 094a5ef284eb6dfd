/*
 * Reads the special cash position of account 10000001 and the last price of 600000 from the
 * gateway. It then logs in to the special margin menu and opens the financing buy screen. It waits
 * until the code resolves and the quote arrives, then places a limit order for 500 at the last
 * price and confirms. Finally it checks the position: one new contract and enable cash reduced by
 * price times amount. The position object is read again after the order, so it reflects the desk's
 * change in place. standIns is started once for the class and stopped after its only test.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.SpecialMarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Special financing buy" (1-21-22-3-1, an item of the special margin menu 1-21-22-3): a limit order at the typed price is sent as a
 * special credit order (704); it draws on the account's special cash position and opens a financing
 * contract whose number the result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialMarginBuyTest {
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
    public void aSpecialFinancingBuyDrawsOnTheSpecialCashPosition() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        SpecialMarginDesk.Position position = standIns.getGateway().getSpecialMargin().getPosition("10000001");
        // Both values are read before the order, so the expected draw uses the same price the
        // order is sent at.
        BigDecimal enableBefore = position.getCashEnable();
        BigDecimal last = book.getSecurity("600000").getLastPrice();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "special-rzmr-test");
        // the special margin menu (1-21-22-3) lists its items; the user taps 专项融资买入
        TradeMainActivity menu = TradeSteps.start(MarginSteps.loginThroughGate(main, "1-21-22-3", "10000001", "111111"), TradeMainActivity.class);
        // openMenuItem taps the item on the menu activity. start then attaches to the screen that
        // the tap opened.
        final SpecialMarginRZMRActivity screen = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-22-3-1"), SpecialMarginRZMRActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) screen.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The resolved name is read from the field's hint, not from its text, which still
                // holds the code.
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        // the quote, which can come after the name, clears the price and amount typed before it; it
        // has come when the five-level panel shows the last price
        final View panel = screen.findViewById(R.id.fiveprice_view);
        // toPlainString never uses exponent notation, so the text compares with what the panel and
        // price field show.
        final String lastPrice = last.toPlainString();
        assertTrue("the quote was not shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                StringBuilder texts = new StringBuilder(" ");
                RepoSteps.collect(panel, texts);
                // The search is padded with spaces on both sides, so the price matches only as a
                // whole figure: 10.50 does not match inside 110.50. The builder starts with a
                // space, so the first collected text can match too.
                return texts.toString().contains(" " + lastPrice + " ");
            }
        }, 15000));
        // The order type is set only after the quote, because the quote's clearing would otherwise
        // undo the price and amount typed next.
        MarginMainTest.chooseLimitOrder(screen);
        ((EditText) screen.findViewById(R.id.price_et)).setText(lastPrice);
        ((EditText) screen.findViewById(R.id.amount_et)).setText("500");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Checked only for presence. Unlike the lending tests, no earlier dialog is compared.
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both conditions are needed: the success text must show, and some alert newer
                // than the confirm must be the latest.
                return StartApp.screenText(screen).contains("委托提交成功") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));

        // This is the only order in the class, so the position holds exactly one contract.
        assertEquals(1, position.getContracts().size());
        SpecialMarginDesk.Contract contract = position.getContracts().get(0);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托号：" + contract.entrustNo));
        // The buy is recorded with business type 6. The short sell test expects 7 on the same
        // desk.
        assertEquals("6", contract.businessType);
        assertEquals(500, contract.amount);
        // For example, a last price of 10.50 gives 10.50 × 500 = 5250.00. setScale(2) with no
        // rounding mode throws ArithmeticException if the price has more than two decimals.
        // assertEquals uses BigDecimal.equals, which also compares scale, so the desk must return
        // enable cash at the scale of this difference.
        BigDecimal drawn = last.multiply(BigDecimal.valueOf(500)).setScale(2);
        assertEquals(enableBefore.subtract(drawn), position.getCashEnable());
    }
}
