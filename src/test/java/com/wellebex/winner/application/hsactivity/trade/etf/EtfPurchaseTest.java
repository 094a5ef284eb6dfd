/*
 * Purchases 2000 units of an ETF through the ETF menu's item. It checks the counter's order, the
 * order number on the page, and what the counter froze: part of one component stock and some cash.
 * The steps are login, menu, item page, code resolved together with its account, amount typed,
 * confirm accepted, success text awaited. The class also defines enableAmount and latestAlert;
 * EtfMoneyPurchaseTest uses this class's latestAlert.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.EtfDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshengouView;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "ETF purchase (申购)" (1-21-13, 1-21-13-1-3): after the trade login the ETF menu lists
 * the 1-21-13 items of the trade function config; 申购 takes the ETF code, which the counter
 * resolves, and an amount of shares; the confirmed order goes to the stand-in's ETF counter, which
 * freezes the component basket's shares and the cash component.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfPurchaseTest {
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
    public void aPurchaseFreezesTheBasketAndTheCashComponent() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getEnableBalance();
        // Baseline for one component of the basket, part of which the purchase freezes.
        long sharesBefore = enableAmount(account, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-purchase");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);

        final ShenGouActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-1-3"), ShenGouActivity.class);

        final TradeETFshengouView view = (TradeETFshengouView) page.findViewById(R.id.tradenormalentrustview);
        view.stockLinkage.setCode("510050");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Polling stops only when the name has resolved and the entry view also holds an
                // account, so the order goes out with both set.
                return "50ETF".equals(view.stockLinkage.getNameText()) && view.getAccount() != null;
            }
        }, 15000));
        view.priceAmountEdit.setText("2000");
        page.findViewById(R.id.trade_ok_btn).performClick();
        // Runs pending main-looper work so the dialog opened by the click is showing before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功");
            }
        }, 15000));

        List<EtfDesk.EtfOrder> orders = standIns.getGateway().getEtfs().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals(EtfDesk.PURCHASE, orders.get(0).kind);
        // The recorded amount equals the 2000 typed into the entry field.
        assertEquals(2000, orders.get(0).amount);
        String screen = StartApp.screenText(page);
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + orders.get(0).entrustNo));
        // 2000 units freeze 400 shares of 600000, one fifth of a share per unit, and 300.00 of
        // cash, 0.15 per unit. EtfRedeemTest's 3000 units return 600 shares and 450.00 at the same
        // rates.
        assertEquals(sharesBefore - 400, enableAmount(account, "600000"));
        assertEquals(cashBefore.subtract(new BigDecimal("300.00")), account.getEnableBalance());
    }

    /**
     * Searches the holdings in order by security code and returns the first match's enable amount.
     * An account with no such holding yields 0 rather than an error.
     */
    static long enableAmount(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getEnableAmount();
            }
        }
        return 0;
    }

    /**
     * Takes the last dialog the iteration yields and returns it only if it is an AlertDialog.
     * Returns null when no dialog is showing or when the last one is a plain Dialog.
     */
    static AlertDialog latestAlert() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest instanceof AlertDialog ? (AlertDialog) latest : null;
    }
}
