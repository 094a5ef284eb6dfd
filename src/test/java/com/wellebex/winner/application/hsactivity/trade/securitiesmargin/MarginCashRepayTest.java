/*
 * Builds a financing debt on the stubbed desk, records the debt and the cash, then repays 3000
 * through the cash-repay screen. It checks that both values fell by exactly that amount. The
 * Credit and Account objects are read again after the screen reports success, and the assertions
 * expect them to have changed, so they are the desk's own records. latest picks the dialog that
 * the OK button raised.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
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

/**
 * The job "Cash repay" (1-21-9-2-3): an amount typed on the screen, once confirmed, pays the
 * credit account's financing debt from its cash on the stand-in, which answers with a serial number.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginCashRepayTest {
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
    public void aCashRepaymentLowersTheFinancingDebtAndTheCash() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        MarginDesk desk = standIns.getGateway().getMargin();
        // The financing buy gives the account a debt to repay before the screen opens.
        desk.financeBuy("10000001", "600000", book.getSecurity("600000").getLastPrice().toPlainString(), "1000");
        MarginDesk.Credit credit = desk.getCredit("10000001");
        // Captured before the screen acts, so the expected values are each one minus 3000.
        BigDecimal debtBefore = credit.getFinanceDebt();
        BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-xjhk-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-2-3", "10000001", "111111");
        final XianJinHaiKuanActivity screen = TradeSteps.start(next, XianJinHaiKuanActivity.class);
        ((EditText) screen.findViewById(R.id.balance_et)).setText("3000");
        screen.findViewById(R.id.ok_button).performClick();
        // Lets the click's queued work run, so the confirm dialog exists when it is looked up.
        ShadowLooper.idleMainLooper();
        final Dialog confirm = latest();
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm instanceof AlertDialog);
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no repayment result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(screen).contains("现金还款委托请求已提交");
            }
        }, 15000));
        // The serial number shown must be 1.
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托编号:1"));
        // assertEquals on BigDecimal uses equals, which also compares scale. For example, if
        // debtBefore is 50000.00 the expected value is 47000.00, and the desk must hold it at
        // scale 2 as well.
        assertEquals(debtBefore.subtract(new BigDecimal("3000")), credit.getFinanceDebt());
        assertEquals(cashBefore.subtract(new BigDecimal("3000")), account.getCurrentBalance());
    }

    /**
     * Returns the last dialog in showingDialogs order, or null when none shows; any kind of dialog
     * counts, not only alerts.
     */
    private static Dialog latest() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest;
    }
}
