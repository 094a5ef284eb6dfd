/*
 * Redeems fund shares end to end, from the main screen through the login gate straight to
 * FundShuhuiActivity. The test reads the account's enable shares from the fund desk, then types
 * the fund code. It waits until the screen shows both the fund's name and its share count and
 * checks them against the desk. It types 300, confirms the dialog holding "赎回数量：300" and waits for
 * the answer holding "合同号". The desk must then hold one REDEEM order with that serial number in
 * the answer, and 300 fewer enable shares.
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
 * The job "Redeem a fund (赎回)", 1-21-5-3: from the main screen through the login gate to
 * FundShuhuiActivity; the code typed loads the fund (7413) and the account's shares of it (7411)
 * from the stand-in's fund counter, the amount typed is confirmed and sent (7403), and the counter
 * freezes that many shares for an open redemption order.
 */
@RunWith(RobolectricTestRunner.class)
public class FundShuhuiTest {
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
    public void redemptionFreezesTheSharesForAnOpenOrder() throws Exception {
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-shuhui");
        final FundShuhuiActivity page = FundSteps.openAfterLogin(main, "1-21-5-3", "10000001", "111111",
                FundShuhuiActivity.class);
        FundDesk desk = standIns.getGateway().getFunds();
        // Read before any order, as the base both for the screen check and for the final
        // subtraction.
        final BigDecimal held = desk.getShare("10000001", "000011").getEnable();

        ((EditText) page.findViewById(R.id.fund_code)).setText("000011");
        final TextView name = (TextView) page.findViewById(R.id.fund_name);
        final TextView shares = (TextView) page.findViewById(R.id.fundtotalshare);
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The name and the share count come from separate queries, so the wait holds until
                // both fields are filled.
                return name.getText().length() > 0 && shares.getText().length() > 0;
            }
        }, 10000);
        System.out.println("SCREEN1:\n" + StartApp.screenText(page));
        assertEquals(desk.getFund("000011").name, name.getText().toString());
        // compareTo ignores scale, so a screen text such as "1000.00" matches a held value of
        // 1000.
        assertEquals(0, held.compareTo(new BigDecimal(shares.getText().toString())));

        ((EditText) page.findViewById(R.id.balance)).setText("300");
        page.findViewById(R.id.fund_ok_button).performClick();
        AlertDialog confirm = FundSteps.alertShowing("赎回数量：300", 5000);
        assertNotNull("no confirmation:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 15 s for the answer dialog holding the contract number.
        AlertDialog done = FundSteps.alertShowing("合同号", 15000);
        System.out.println("SCREEN2:\n" + StartApp.screenText(page));
        System.out.println("TOAST2: " + ShadowToast.getTextOfLatestToast());
        assertNotNull("no answer:\n" + StartApp.screenText(page), done);
        List<FundDesk.FundOrder> orders = desk.getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals(FundDesk.REDEEM, orders.get(0).businessCode);
        assertTrue(FundSteps.message(done).contains(String.valueOf(orders.get(0).serialNo)));
        // compareTo again ignores scale. Example: 1000 held minus 300 must equal the desk's
        // remaining 700.00.
        assertEquals(0, held.subtract(new BigDecimal("300")).compareTo(desk.getShare("10000001", "000011").getEnable()));
    }
}
