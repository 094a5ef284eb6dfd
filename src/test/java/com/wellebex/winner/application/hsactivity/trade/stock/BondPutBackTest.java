/*
 * Drives DebtSwapRequrchaseActivity for the bond code StockBizDesk.BOND and checks the effect on
 * the TradeBook account. It records the bond holding and cash before the order. It then types the
 * code, price and amount, confirms the newest dialog and waits for the counter's result. Finally
 * it asserts that 20 bonds left the holding and that cash rose by StockBizDesk.PUT_PRICE for each
 * bond. The holding count comes from WarrantExerciseTest.held, so both tests count positions the
 * same way.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.StockBizDesk;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Convertible bond: put back" (1-21-4-40): after the trade login
 * DebtSwapRequrchaseActivity sends the put back (entrust_prop 8) of held bonds; the stand-in
 * counter takes the bonds and pays the put price for each.
 */
@RunWith(RobolectricTestRunner.class)
public class BondPutBackTest {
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
    public void bondsPutBackAreTurnedIntoCash() throws Exception {
        final TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // held counts the account's position in the given code; it is read before the order so the
        // assertion at the end compares against this run's own starting point.
        final long bondsBefore = WarrantExerciseTest.held(account, StockBizDesk.BOND);
        BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "bond-put-back-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-40", "10000001", "111111");
        final DebtSwapRequrchaseActivity screen = TradeSteps.start(next, DebtSwapRequrchaseActivity.class);

        ((EditText) screen.findViewById(R.id.code_et)).setText(StockBizDesk.BOND);
        final TextView name = (TextView) screen.findViewById(R.id.name_et);
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发转债".equals(name.getText().toString());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) screen.findViewById(R.id.price_et), "100.300");
        // Gives any work started by the price entry 1500 ms to finish before the amount is typed,
        // so it does not overwrite the amount field.
        StartApp.idleFor(1500);
        ((EditText) screen.findViewById(R.id.amount_et)).setText("20");
        ShadowLooper.idleMainLooper();
        // Cleared so that, if no confirm dialog shows, the failure message carries a toast from
        // this tap only.
        ShadowToast.reset();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The last showing dialog is taken as the confirm dialog this tap opened.
        Dialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            confirm = d;
        }
        assertNotNull("no confirm dialog; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(screen), confirm);
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both conditions must hold: the holding has to drop and the screen has to say
                // 委托成功. A success text without a book change, or the reverse, does not pass.
                return WarrantExerciseTest.held(account, StockBizDesk.BOND) < bondsBefore && StartApp.screenText(screen).contains("委托成功");
            }
        }, 15000));

        assertEquals(bondsBefore - 20, WarrantExerciseTest.held(account, StockBizDesk.BOND));
        // Cash must rise by PUT_PRICE × 20; for example, a put price of 100.30 gives 2006.00.
        // setScale(2) without a rounding mode throws if the product needs more than two decimals.
        // BigDecimal.equals also compares scale, so the balance must be kept at scale 2.
        assertEquals(cashBefore.add(StockBizDesk.PUT_PRICE.multiply(BigDecimal.valueOf(20))).setScale(2), account.getCurrentBalance());
    }
}
