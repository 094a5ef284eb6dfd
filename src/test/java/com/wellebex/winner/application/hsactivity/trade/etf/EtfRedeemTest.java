/*
 * Redeems 3000 units of an ETF through the ETF menu's item. It waits until the page shows the
 * ETF's name and the redeemable shares the counter reports. It then checks the counter's order,
 * the order number on the page, the frozen ETF shares, and what came back: component shares and
 * cash. The class also defines enableAmount and latestAlert, which most of the ETF tests call
 * through this class.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
 * The job "ETF redemption (赎回)" (1-21-13, 1-21-13-1-4): after the trade login the ETF menu's 赎回
 * takes the ETF code, shows the redeemable shares the counter reports, and an amount; the
 * confirmed order goes to the stand-in's ETF counter, which freezes the ETF shares and gives the
 * component basket's shares and the cash component back.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfRedeemTest {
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
    public void aRedemptionFreezesTheSharesAndGivesTheBasketBack() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // Uses the current balance, not the enable balance, because the cash component a
        // redemption returns is checked against it.
        BigDecimal cashBefore = account.getCurrentBalance();
        // The baseline of enable ETF shares, which the redeemable field on the page must show.
        long etfBefore = enableAmount(account, "510050");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-redeem");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000002", "222222");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);

        final ShuHuiActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-1-4"), ShuHuiActivity.class);

        final LinkageViewGroup code = (LinkageViewGroup) page.findViewById(R.id.LinkedGroup);
        final TextView redeemable = (TextView) page.findViewById(R.id.enable_shuhui_portion);
        code.setCode("510050");
        assertTrue("no redeemable shares shown: name " + code.getNameText() + ", shares " + redeemable.getText() + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The shown redeemable text must contain the account's enable ETF shares, which
                // links the page's field to the counter's holding.
                return "50ETF".equals(code.getNameText()) && redeemable.getText().toString().contains(String.valueOf(etfBefore));
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.price_amount)).setText("3000");
        page.findViewById(R.id.trade_ok_btn).performClick();
        // Runs the click's main-looper work so the confirm dialog is showing before latestAlert
        // looks for it.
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

        List<EtfDesk.EtfOrder> orders = standIns.getGateway().getEtfs().getOrders("10000002");
        // Exactly one order is expected for this account: the redemption placed through the page.
        assertEquals(1, orders.size());
        assertEquals(EtfDesk.REDEEM, orders.get(0).kind);
        String screen = StartApp.screenText(page);
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + orders.get(0).entrustNo));
        // The 3000 redeemed units leave the ETF's enable amount exactly 3000 lower.
        assertEquals(etfBefore - 3000, enableAmount(account, "510050"));
        // This is an absolute value, so the account must start with no enable 600000 shares. 3000
        // units at one fifth of a share each give 600.
        assertEquals(600, enableAmount(account, "600000"));
        // 3000 units at 0.15 each add 450.00. The scale of 2 matters because BigDecimal.equals
        // compares scale.
        assertEquals(cashBefore.add(new BigDecimal("450.00")), account.getCurrentBalance());
    }

    /**
     * Returns the enable amount of the first holding whose code matches, or 0 when the account
     * holds no such security.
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
     * Returns the last dialog the iteration yields if it is an AlertDialog. Returns null when no
     * dialog is showing or when the last one is some other Dialog.
     */
    static AlertDialog latestAlert() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest instanceof AlertDialog ? (AlertDialog) latest : null;
    }
}
