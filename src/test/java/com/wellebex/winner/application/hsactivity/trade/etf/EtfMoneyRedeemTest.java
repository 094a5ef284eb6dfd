/*
 * Redeems 100 shares of a money ETF through the ETF menu's item. It checks that the counter
 * records one money redemption, that the page shows that order's number, and that the enable
 * shares drop by exactly those 100. The page is reached by login, menu and item. The code is set
 * on the page's linkage group, the name is awaited, the shares are typed and the confirm dialog is
 * accepted. The latestAlert and enableAmount helpers come from EtfRedeemTest.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.EtfDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "money ETF redemption (货币基金赎回)" (1-21-13, 1-21-13-4-8): the ETF menu's item takes a
 * money ETF's code and the shares to redeem; once confirmed the order goes to the counter
 * (28527), which freezes those shares.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfMoneyRedeemTest {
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
    public void aRedemptionFreezesTheShares() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // The enable amount before any order. After the redemption it must read exactly 100 less,
        // so 1000 becomes 900.
        final long before = EtfRedeemTest.enableAmount(account, "511880");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-money-redeem");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000002", "222222");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        final MoneyShuHuiActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-8"), MoneyShuHuiActivity.class);

        final LinkageViewGroup code = (LinkageViewGroup) page.findViewById(R.id.LinkedGroup);
        // Setting the code starts the name lookup, which completes only as the main looper runs
        // inside idleUntil.
        code.setCode("511880");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "银华日利".equals(code.getNameText());
            }
        }, 20000));
        ((EditText) page.findViewById(R.id.price_amount)).setText("100");
        page.findViewById(R.id.trade_ok_btn).performClick();
        // Lets the click's main-looper work run so the confirm dialog exists before latestAlert
        // reads it.
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = EtfRedeemTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功");
            }
        }, 20000));

        List<EtfDesk.EtfOrder> orders = standIns.getGateway().getEtfs().getOrders("10000002");
        // Exactly one order is expected for this account: the redemption this test placed.
        assertEquals(1, orders.size());
        assertEquals(EtfDesk.MONEY_REDEEM, orders.get(0).kind);
        assertTrue(StartApp.screenText(page), StartApp.screenText(page).contains("委托号：" + orders.get(0).entrustNo));
        assertEquals(before - 100, EtfRedeemTest.enableAmount(account, "511880"));
    }
}
