/*
 * Walks the fund-conversion screen: trade login reaches the fund hub, and its menu item opens
 * FundPanHouZhuanHuanActivity. Typing the out-code makes the screen fill availableAmountEt, and
 * typing the in-code makes it set targetFundCompany. The test waits for each and then submits
 * twice through convert. An over-large amount must bring back the counter's refusal, and a valid
 * one must bring an order whose serial number the answer shows. The fund desk's enable shares must
 * fall by the converted amount.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.wellebex.stubs.FundDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Fund conversion", 1-21-5-12 of the fund hub: the fund to convert out of shows its
 * available shares (7411), the fund to convert into is looked up (7413), and the confirmed
 * conversion (7405) freezes the shares on the stand-in's fund counter; more shares than are
 * available are refused with the counter's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class FundPanHouZhuanHuanTest {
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
    public void sharesAreConvertedWithinTheirAvailableAmount() throws Exception {
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-convert");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        final FundPanHouZhuanHuanActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-5-12"),
                FundPanHouZhuanHuanActivity.class);

        page.outCodeEt.setText("000011");
        assertTrue("no shares; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The screen formats the held shares with two decimals, so the text must be
                // exactly "1000.00".
                return "1000.00".equals(page.availableAmountEt.getText().toString());
            }
        }, 10000));
        page.inCodeEt.setText("000021");
        assertTrue("no target fund", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Waits until the in-code lookup has filled targetFundCompany with the value the
                // desk holds for that fund.
                return "01".equals(page.targetFundCompany);
            }
        }, 10000));

        // more than the 1000 shares held: the counter refuses
        AlertDialog refused = convert(page, "5000", "可用份额不足");
        assertNotNull("no refusal; screen:\n" + StartApp.screenText(page), refused);
        // Dismissed so the refusal no longer shows among the dialogs that the next alertShowing
        // searches.
        refused.dismiss();
        // The accepted conversion is 300 shares, within the 1000 held.
        AlertDialog done = convert(page, "300", "委托成功");
        assertNotNull("no answer; screen:\n" + StartApp.screenText(page), done);
        List<FundDesk.FundOrder> orders = standIns.getGateway().getFunds().getOrders("10000001");
        // One order only: the refused 5000 must leave no order on the desk.
        assertEquals(1, orders.size());
        assertEquals(FundDesk.CONVERT, orders.get(0).businessCode);
        assertTrue(FundSteps.message(done), FundSteps.message(done).contains("流水号: " + orders.get(0).serialNo));
        // 1000.00 held minus 300 converted leaves 700.00 enable; BigDecimal.equals compares scale
        // too, so the desk must keep two decimals.
        assertEquals(new BigDecimal("700.00"), standIns.getGateway().getFunds().getShare("10000001", "000011").getEnable());
    }

    /** Types the shares, confirms, and returns the answer's dialog holding the text. */
    private static AlertDialog convert(FundPanHouZhuanHuanActivity page, String amount, String answer) throws Exception {
        // Overwrites any earlier amount, so the second call sends only its own value.
        page.amountEt.setText(amount);
        page.findViewById(com.wellebex.stockwinner.ajzq.R.id.submit_button).performClick();
        // The confirmation is told apart from other dialogs by its message holding "转入份额："
        // followed by the amount typed.
        AlertDialog confirm = FundSteps.alertShowing("转入份额：" + amount, 5000);
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 15 s for the counter's answer; null if no dialog with that text appears.
        return FundSteps.alertShowing(answer, 15000);
    }
}
