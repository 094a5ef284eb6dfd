/*
 * Drives the convertible-bond conversion page and checks that held bonds become shares with no
 * cash moving. The bond holding, the share holding and the cash are read from the account before
 * login. After the code resolves, the test types a price, waits, enters 10 bonds and confirms. It
 * waits until the bond holding drops, the success text shows and the confirm dialog is no longer
 * the newest. It then checks the bond and share holdings and the unchanged cash.
 */
package com.wellebex.winner.trade.bus.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.StockBizDesk;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.DebtSwapActivity;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Convertible bond: convert" (1-21-4-39): after the trade login DebtSwapActivity's page
 * sends the conversion (entrust_prop 7) of held bonds; the stand-in counter turns them into shares
 * at the conversion price and pays out the part short of a share.
 */
@RunWith(RobolectricTestRunner.class)
public class BondConvertTest {
    /**
     * Shared by the class's single test.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Skips stopping when startStandIns failed.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void convertedBondsBecomeShares() throws Exception {
        final TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Final so the anonymous check below can compare against it while waiting.
        final long bondsBefore = StockBuyTest.amountHeld(account, StockBizDesk.BOND);
        long sharesBefore = StockBuyTest.amountHeld(account, "600000");
        BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "bond-convert-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-39", "10000001", "111111");
        final DebtSwapActivity swap = TradeSteps.start(next, DebtSwapActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) swap.findViewById(R.id.code_et);
        code.setText(StockBizDesk.BOND);
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(swap), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发转债".equals(code.getHintText());
            }
        }, 15000));
        // the page's entry view asks for a price as on the sell page; the conversion itself goes out at 1
        TradeSteps.typePrice((EditText) swap.findViewById(R.id.price_et), "129.500");
        // Gives the page time to settle after the price before the amount is typed.
        StartApp.idleFor(1500);
        ((EditText) swap.findViewById(R.id.amount_et)).setText("10");
        ShadowLooper.idleMainLooper();
        swap.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        final AlertDialog confirm = StockBuyTest.latestAlert();
        // The message adds the newest toast, since a refused entry shows a toast instead of a
        // confirm dialog.
        assertNotNull("no confirm dialog; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(swap), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(swap), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Waiting on the bond holding ties success to the ledger as well as to the screen
                // text.
                return StockBuyTest.amountHeld(account, StockBizDesk.BOND) < bondsBefore && StartApp.screenText(swap).contains("委托成功")
                        && StockBuyTest.latestAlert() != confirm;
            }
        }, 15000));

        // 10 bonds of 100 at 8.00 give 125 shares and nothing left over
        assertEquals(bondsBefore - 10, StockBuyTest.amountHeld(account, StockBizDesk.BOND));
        assertEquals(sharesBefore + 125, StockBuyTest.amountHeld(account, "600000"));
        // 125 whole shares use up all 1000 of face value, so no cash for a leftover part is paid.
        assertEquals(cashBefore, account.getCurrentBalance());
    }
}
