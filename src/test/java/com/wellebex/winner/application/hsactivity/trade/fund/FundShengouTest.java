/*
 * Buys a fund end to end, from the main screen through the login gate straight to
 * FundShengouActivity without the hub. The test records the account's enable balance as a
 * two-decimal string. It types the fund code and waits for the name, then types 1000 and presses
 * OK. It confirms the dialog holding "申购金额：1000" and waits for the answer holding "合同号". It checks
 * one order on the desk, that order's serial number in the answer, and the balance lowered by
 * 1000.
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

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Purchase a fund (申购)", 1-21-5-2: from the main screen through the login gate to
 * FundShengouActivity; the code typed loads the fund (7413) from the stand-in's fund counter, the
 * amount typed is confirmed and sent (7402), and the counter freezes that much of the account's
 * cash for an open purchase order.
 */
@RunWith(RobolectricTestRunner.class)
public class FundShengouTest {
    /**
     * Shared by the class; set in startStandIns, stopped in stopStandIns.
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
    public void purchaseFreezesTheAmountForAnOpenOrder() throws Exception {
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-shengou");
        // openAfterLogin is given the purchase screen's own id, so the login leads directly to it.
        final FundShengouActivity page = FundSteps.openAfterLogin(main, "1-21-5-2", "10000001", "111111",
                FundShengouActivity.class);
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // setScale(2) without a rounding mode throws ArithmeticException if the balance has more
        // than two decimals. Example: 20000 becomes "20000.00", and the final check expects
        // 19000.00.
        final String before = account.getEnableBalance().setScale(2).toPlainString();
        // The available-cash field fills only after the screen's account query answers.
        final TextView available = (TextView) page.findViewById(R.id.keyongzijin);
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return available.getText().toString().length() > 0;
            }
        }, 10000);
        System.out.println("SCREEN1:\n" + StartApp.screenText(page));
        System.out.println("TOAST1: " + ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.fund_code)).setText("000011");
        // The fund name appears once the code lookup answers; the amount is typed after that.
        final TextView name = (TextView) page.findViewById(R.id.fund_name);
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return name.getText().toString().length() > 0;
            }
        }, 10000);
        System.out.println("SCREEN2:\n" + StartApp.screenText(page));
        ((EditText) page.findViewById(R.id.balance)).setText("1000");
        page.findViewById(R.id.fund_ok_button).performClick();
        // Waits up to 5 s until any dialog shows, before the confirmation is looked for by its
        // text.
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return !StartApp.showingDialogs().isEmpty();
            }
        }, 5000);
        System.out.println("SCREEN3:\n" + StartApp.screenText(page));
        AlertDialog confirm = FundSteps.alertShowing("申购金额：1000", 5000);
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 15 s for the answer dialog whose message holds the contract number.
        AlertDialog done = FundSteps.alertShowing("合同号", 15000);
        System.out.println("SCREEN4:\n" + StartApp.screenText(page));
        System.out.println("TOAST4: " + ShadowToast.getTextOfLatestToast());
        assertNotNull(done);
        List<FundDesk.FundOrder> orders = standIns.getGateway().getFunds().getOrders("10000001");
        assertEquals(1, orders.size());
        // The serial number the desk gave the order must appear in the answer text.
        assertTrue(FundSteps.message(done).contains(String.valueOf(orders.get(0).serialNo)));
        // before is rebuilt from its two-decimal string, so the expected value has scale 2 and
        // equals the account balance only when that balance also has two decimals.
        assertEquals(new BigDecimal(before).subtract(new BigDecimal("1000")), account.getEnableBalance());
    }
}
