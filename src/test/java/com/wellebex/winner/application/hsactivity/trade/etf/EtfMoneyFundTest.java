/*
 * Purchases and then redeems the same money ETF through the two ETF screens in one session. Each
 * time it types the code, waits for the name to resolve, enters shares and confirms. It then
 * checks the counter's recorded orders, the cash and the shares. submit does the shared entry,
 * confirm and result steps, and waitFor gives every polling wait a 20000 ms limit and a screen
 * dump on failure. The redemption must come after the purchase, because the assertions read the
 * orders by position.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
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
 * The jobs "money fund purchase (货币基金申购)" (1-21-13-4-1) and "money fund redemption (货币基金赎回)"
 * (1-21-13-4-2) from the ETF menu: the ETF purchase and redemption screens take the money ETF's
 * code and a number of shares; the counter's purchase (7709) freezes the shares' worth in cash at
 * the net value, its redemption (7710) freezes the shares.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfMoneyFundTest {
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
    public void aMoneyFundIsPurchasedAndRedeemedByShares() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // These baselines are taken before any UI step, so the final assertions measure only what
        // this test's two orders changed.
        BigDecimal cashBefore = account.getEnableBalance();
        long sharesBefore = EtfRedeemTest.enableAmount(account, "511880");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-money-fund");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000002", "222222");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);

        ShenGouActivity purchase = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-1"), ShenGouActivity.class);
        final LinkageViewGroup purchaseCode = (LinkageViewGroup) purchase.findViewById(R.id.LinkedGroup);
        purchaseCode.setCode("511880");
        waitFor(purchase, new StartApp.Check() {
            @Override
            public boolean done() {
                return "银华日利".equals(purchaseCode.getNameText());
            }
        });
        submit(purchase, "20");

        ShuHuiActivity redeem = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-2"), ShuHuiActivity.class);
        final LinkageViewGroup redeemCode = (LinkageViewGroup) redeem.findViewById(R.id.LinkedGroup);
        final TextView redeemable = (TextView) redeem.findViewById(R.id.enable_shuhui_portion);
        redeemCode.setCode("511880");
        waitFor(redeem, new StartApp.Check() {
            @Override
            public boolean done() {
                // The purchase freezes cash and adds no shares, so the redeemable count still
                // equals sharesBefore here. Waiting for that value ties the field to the counter's
                // holding before the shares are typed.
                return "银华日利".equals(redeemCode.getNameText()) && redeemable.getText().toString().contains(String.valueOf(sharesBefore));
            }
        });
        submit(redeem, "100");

        List<EtfDesk.EtfOrder> orders = standIns.getGateway().getEtfs().getOrders("10000002");
        // Orders come back in submission order: index 0 is the purchase and index 1 is the
        // redemption.
        assertEquals(2, orders.size());
        assertEquals(EtfDesk.MONEY_PURCHASE, orders.get(0).kind);
        assertEquals(20, orders.get(0).amount);
        assertEquals(EtfDesk.MONEY_REDEEM, orders.get(1).kind);
        assertEquals(100, orders.get(1).amount);
        // BigDecimal.equals also compares scale, so the expected value keeps two decimals. The
        // 2000.00 is 20 shares at 100.00 each.
        assertEquals(cashBefore.subtract(new BigDecimal("2000.00")), account.getEnableBalance());
        // Only the redemption's 100 shares come off. The 20 purchased shares have not been added
        // to the enable amount.
        assertEquals(sharesBefore - 100, EtfRedeemTest.enableAmount(account, "511880"));
    }

    /**
     * Types the shares and clicks OK, then runs the main looper so the confirm dialog is showing.
     * It accepts the dialog and waits until the page shows the success text together with an order
     * number.
     */
    private static void submit(final Activity page, String shares) throws Exception {
        ((EditText) page.findViewById(R.id.price_amount)).setText(shares);
        page.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = EtfRedeemTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(page, new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功！ 委托号：");
            }
        });
        // the user closes the result, so the next page's result is not read from this one's
        StartApp.pressPositive(EtfRedeemTest.latestAlert());
    }

    /**
     * Any wait in this class fails with the page's screen text if its check has not passed within
     * 20000 ms.
     */
    private static void waitFor(Activity page, StartApp.Check check) throws Exception {
        assertTrue("not shown; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(check, 20000));
    }
}
