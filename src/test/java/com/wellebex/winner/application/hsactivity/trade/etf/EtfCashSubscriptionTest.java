/*
 * Logs in, opens the ETF menu's cash subscription item, types the code 510050 and waits for the
 * counter to resolve its name and fill the account spinner. It then enters 5000 and confirms. The
 * test checks the screen's result line against the order the gateway's ETF desk recorded, and
 * checks that the account's available cash fell by exactly that amount.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.EtfDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "ETF cash subscription (现金认购)" (1-21-13, 1-21-13-2-6): after the trade login the ETF
 * menu's 现金认购 takes the ETF code, which the counter resolves, and an amount of money; the
 * confirmed order goes to the stand-in's ETF counter, which freezes that much cash.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfCashSubscriptionTest {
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
    public void aCashSubscriptionFreezesTheAmount() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before any order is placed.
        BigDecimal cashBefore = account.getEnableBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-cash-subscription");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);

        final CrashRengouActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-2-6"), CrashRengouActivity.class);

        final LinkageViewGroup code = (LinkageViewGroup) page.findViewById(R.id.LinkedGroup);
        final Spinner accounts = (Spinner) page.findViewById(R.id.account_sp);
        // Setting the code starts the counter lookup; the wait below needs both the resolved name
        // and a selected account before the amount is entered.
        code.setCode("510050");
        assertTrue("the code was not resolved: name " + code.getNameText() + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "50ETF".equals(code.getNameText()) && accounts.getSelectedItem() != null;
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.price_amount)).setText("5000");
        // Idling lets the confirm dialog come up before it is looked for.
        page.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // A missing dialog, or a last dialog that is not an AlertDialog, gives null and fails
        // below.
        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The result is shown in the screen text, not as a toast, so the screen text is polled for
        // up to 15000 ms.
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功");
            }
        }, 15000));

        List<EtfDesk.EtfOrder> orders = standIns.getGateway().getEtfs().getOrders("10000001");
        // One confirm must send exactly one order.
        assertEquals(1, orders.size());
        assertEquals(EtfDesk.CASH_SUBSCRIPTION, orders.get(0).kind);
        String screen = StartApp.screenText(page);
        // The order number on screen must be the one the desk assigned.
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + orders.get(0).entrustNo));
        // assertEquals uses BigDecimal.equals, which also compares scale, so the balance must have
        // the same scale as 5000.00 minus the starting balance.
        assertEquals(cashBefore.subtract(new BigDecimal("5000.00")), account.getEnableBalance());
    }

    /**
     * Returns the last dialog showing, or null if none is showing or if that dialog is not an
     * AlertDialog.
     */
    static AlertDialog latestAlert() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest instanceof AlertDialog ? (AlertDialog) latest : null;
    }
}
