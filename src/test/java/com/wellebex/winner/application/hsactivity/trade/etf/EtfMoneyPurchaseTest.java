/*
 * Purchases a money ETF by cash amount through the ETF menu's item. It checks that the counter
 * records one money purchase, that the page reports that order's number, and that exactly the
 * typed amount of cash is frozen. The flow is: login, menu, page, code set on the entry view's
 * linkage, name and account awaited, amount typed, confirm accepted, success text awaited.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.EtfDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.items.ETFMoneyshengouView;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "money ETF purchase (货币基金申购)" (1-21-13, 1-21-13-4-7): the ETF menu's item takes a
 * money ETF's code, which the counter resolves, and an amount of cash; once confirmed the
 * purchase goes to the counter by amount (28526), which freezes that cash.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfMoneyPurchaseTest {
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
    public void aPurchaseFreezesTheAmount() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the login, so any change in cash comes from this test's order alone.
        BigDecimal cashBefore = account.getEnableBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-money-purchase");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        final MoneyShenGouActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-7"), MoneyShenGouActivity.class);

        final ETFMoneyshengouView view = (ETFMoneyshengouView) page.findViewById(R.id.tradenormalentrustview);
        view.stockLinkage.setCode("511880");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Waits for the account as well as the name, so the entry view has both before the
                // amount is typed and the order is submitted.
                return "银华日利".equals(view.stockLinkage.getNameText()) && view.getAccount() != null;
            }
        }, 20000));
        view.priceAmountEdit.setText("5000");
        page.findViewById(R.id.trade_ok_btn).performClick();
        // Runs pending main-looper work so the confirm dialog opened by the click is already
        // showing when EtfPurchaseTest.latestAlert looks for it.
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = EtfPurchaseTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功");
            }
        }, 20000));

        List<EtfDesk.EtfOrder> orders = standIns.getGateway().getEtfs().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals(EtfDesk.MONEY_PURCHASE, orders.get(0).kind);
        String screen = StartApp.screenText(page);
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + orders.get(0).entrustNo));
        // The 5000 typed is cash, not shares, so the balance drops by exactly 5000.00. The
        // expected value keeps scale 2 because BigDecimal.equals compares scale as well as value.
        assertEquals(cashBefore.subtract(new BigDecimal("5000.00")), account.getEnableBalance());
    }
}
