/*
 * Subscribes to a fund in its issue period end to end: trade login reaches the fund hub, and its
 * 1-21-5-1 item opens FundRengouActivity. The test first sends an amount of only "." and expects a
 * prompt with no order on the desk. It then subscribes 5000 through subscribe, which calls enter
 * and handles the confirmation and answer dialogs. The checks are one SUBSCRIBE order, its serial
 * number in the answer text, and the account's enable balance lowered by exactly 5000.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.FundDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs "Fund trade hub" (1-21-5) and "Subscribe to a fund" (1-21-5-1): after the trade login
 * the hub lists its items; from its 基金认购, a fund in its issue period is
 * subscribed with an amount; the stand-in counter records the subscription and freezes the cash.
 */
@RunWith(RobolectricTestRunner.class)
public class FundRengouTest {
    /**
     * Shared by the class; the same gateway book and fund desk serve every test in it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startup failed, so teardown does not mask that error.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void anIssuingFundIsSubscribed() throws Exception {
        // The account is read before the app starts, and the same object is read again at the end,
        // so the closing check sees its live balance.
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Captured before any order, as the base for the final subtraction.
        BigDecimal before = account.getEnableBalance();
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-rengou");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        // the hub lists the 1-21-5 items of the trade function config; the user taps 基金认购
        FundRengouActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-5-1"), FundRengouActivity.class);

        // an amount of just a decimal point is refused with a prompt, and nothing is sent
        enter(page, "006001", ".");
        assertTrue("no prompt for the amount; last toast: " + ShadowToast.getTextOfLatestToast(),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        // showedToast matches any toast shown so far, not only the latest one.
                        return ShadowToast.showedToast("请输入认购金额");
                    }
                }, 5000));
        // A bad amount must be stopped on the screen: the desk still holds no order for the
        // account.
        assertEquals(0, standIns.getGateway().getFunds().getOrders("10000001").size());

        // enter overwrites the code and amount fields, so the "." typed earlier does not carry
        // over.
        AlertDialog done = subscribe(page, "006001", "5000");
        assertNotNull("no answer; screen:\n" + StartApp.screenText(page), done);
        List<FundDesk.FundOrder> orders = standIns.getGateway().getFunds().getOrders("10000001");
        // Exactly one order, so the refused attempt above added none.
        assertEquals(1, orders.size());
        assertEquals(FundDesk.SUBSCRIBE, orders.get(0).businessCode);
        assertTrue(FundSteps.message(done), FundSteps.message(done).contains("基金认购已提交!委托编号:" + orders.get(0).serialNo));
        // Example: a starting balance of 20000 must read 15000 after the 5000 subscription is
        // frozen.
        assertEquals(before.subtract(new BigDecimal("5000")), account.getEnableBalance());
    }

    /** Types the code and amount, confirms, and returns the answer's dialog. */
    private static AlertDialog subscribe(FundRengouActivity page, String code, String amount) throws Exception {
        // enter presses OK; the confirmation is then found by its "认购金额：" text with the amount
        // typed.
        enter(page, code, amount);
        AlertDialog confirm = FundSteps.alertShowing("认购金额：" + amount, 5000);
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 15 s for the answer; null if none appears.
        return FundSteps.alertShowing("基金认购已提交", 15000);
    }

    /** Types the code, waits for the fund's name, types the amount and presses OK. */
    private static void enter(FundRengouActivity page, String code, String amount) throws Exception {
        ((EditText) page.findViewById(R.id.fund_code)).setText(code);
        // The fund name field fills only after the code lookup answers, so it signals that the
        // fund is loaded before the amount is typed.
        final TextView name = (TextView) page.findViewById(R.id.fund_name);
        assertTrue("no fund name; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return name.getText().length() > 0;
            }
        }, 10000));
        ((EditText) page.findViewById(R.id.balance)).setText(amount);
        // Only presses OK; any prompt or dialog that follows is checked by the caller.
        page.findViewById(R.id.fund_ok_button).performClick();
    }
}
