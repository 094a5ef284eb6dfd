/*
 * Drives the ETF subscription screen end to end under Robolectric against the StandIns gateway. It
 * logs in through the gate, opens the menu item, resolves code 510050, enters 3000 and confirms.
 * It then checks three facts that must agree: the gateway holds exactly one cash-subscription
 * order for the account, the screen shows that order's entrust number, and the account's enable
 * balance has dropped by the amount typed. One StandIns instance is started for the whole class
 * and read directly by the assertions.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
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
 * The job "ETF subscription (认购)", 1-21-13-1-2 of the ETF menu: the amount typed goes out as an
 * order of entrust property N (7764), the screen shows the order number its reply carries, and the
 * stand-in's ETF counter freezes that much cash for the subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfRenGouTest {
    /**
     * Static and started once per class, so every assertion reads the same account book and ETF
     * desk that the screen talked to.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    /**
     * The field is still null when startStandIns threw, and this check keeps a failed start from
     * causing a second error here.
     */
    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aSubscriptionFreezesTheAmount() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // The balance is taken before any screen opens, so the final comparison measures only the
        // order placed below.
        BigDecimal cashBefore = account.getEnableBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-rengou");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        // Each step takes the Intent or activity the previous one produced, so the order of
        // launch, gate login, ETF menu and subscription page is fixed.
        final RenGouActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-1-2"), RenGouActivity.class);

        final LinkageViewGroup code = (LinkageViewGroup) page.findViewById(R.id.LinkedGroup);
        final Spinner accounts = (Spinner) page.findViewById(R.id.account_sp);
        code.setCode("510050");
        // Waits for both the resolved fund name and a selected holder account, because submitting
        // needs an account in the spinner. On timeout the failure message carries the screen text.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "50ETF".equals(code.getNameText()) && accounts.getSelectedItem() != null;
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.price_amount)).setText("3000");
        page.findViewById(R.id.trade_ok_btn).performClick();
        // Runs the click's queued work on the main looper so the confirm dialog exists before it
        // is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = EtfCashSubscriptionTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean answered = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功");
            }
        }, 15000);
        // The message adds the latest toast and the gateway's order count, which separates an
        // order the counter refused from one that was placed but never reported on screen.
        assertTrue("no entrust result; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", orders "
                + standIns.getGateway().getEtfs().getOrders("10000001").size() + "; screen:\n" + StartApp.screenText(page), answered);

        List<EtfDesk.EtfOrder> orders = standIns.getGateway().getEtfs().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals(EtfDesk.CASH_SUBSCRIPTION, orders.get(0).kind);
        String screen = StartApp.screenText(page);
        // Ties the screen to the gateway by matching the entrust number of the single recorded
        // order.
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + orders.get(0).entrustNo));
        // For example, a balance of 100000.00 before must read 97000.00 after. BigDecimal equality
        // also compares scale, so the balance must keep the same scale as cashBefore minus
        // 3000.00.
        assertEquals(cashBefore.subtract(new BigDecimal("3000.00")), account.getEnableBalance());
    }
}
