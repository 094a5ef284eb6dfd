/*
 * Reads the special share position of 600000 for account 10000001 and the last price. It logs in
 * straight to the short sell job, types the code, and sells 300 short at the last price once the
 * name resolves. After confirming, it checks the special position and the general margin desk: one
 * contract, 300 fewer special shares, and 300 shares short on the credit record. The position
 * object is read again after the order, so it shows the desk's change in place. standIns is
 * started once for the class and stopped after its only test.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.SpecialMarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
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
 * The job "Special short sell" (1-21-22-3-2): a short sell at the typed price is sent as a special
 * credit order (704); it borrows shares of the account's special share position and opens a short
 * contract whose number the result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialMarginShortSellTest {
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
    public void aSpecialShortSellDrawsOnTheSpecialSharePosition() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        SpecialMarginDesk.Position position = standIns.getGateway().getSpecialMargin().getPosition("10000001");
        // Read per security code before the order. The expected drop is computed from this value.
        final long enableBefore = position.getSharesEnable("600000");
        BigDecimal last = book.getSecurity("600000").getLastPrice();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "special-rqmc-test");
        // Goes through the login gate straight to the short sell job, with no menu step between.
        Intent next = MarginSteps.loginThroughGate(main, "1-21-22-3-2", "10000001", "111111");
        final SpecialMarginRQMCActivity screen = TradeSteps.start(next, SpecialMarginRQMCActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) screen.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.price_et)).setText(last.toPlainString());
        ((EditText) screen.findViewById(R.id.amount_et)).setText("300");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The success text must show, and some alert newer than the confirm must be the
                // latest, so the result dialog has replaced the confirm.
                return StartApp.screenText(screen).contains("委托提交成功") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));

        assertEquals(1, position.getContracts().size());
        SpecialMarginDesk.Contract contract = position.getContracts().get(0);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托号：" + contract.entrustNo));
        // Business type 7, where the buy test expects 6 on the same desk.
        assertEquals("7", contract.businessType);
        assertEquals(300, contract.amount);
        // The borrowed 300 shares leave the special position: for example, 5000 enabled before
        // gives 4700 after.
        assertEquals(enableBefore - 300, position.getSharesEnable("600000"));
        // The same order also has to show on the general margin desk, as a short amount of 300 for
        // 600000 on the account's credit record.
        assertEquals(300, standIns.getGateway().getMargin().getCredit("10000001").getShortAmount("600000"));
    }
}
