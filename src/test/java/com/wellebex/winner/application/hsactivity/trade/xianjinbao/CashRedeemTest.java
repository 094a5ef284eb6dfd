/*
 * Seeds and sweeps an agreement so that fund shares exist, then redeems 1500 of them through
 * CashRedeemActivity. The page's redeemable figure is compared with the swept shares before the
 * redemption and with the remainder after it. The confirm dialog is kept so that the result dialog
 * can be told apart from it, and the account balance taken before login shows the cash coming
 * back.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Redeem the cash treasure (现金产品赎回)", 1-21-17-9: for an account whose cash above the
 * reserve amount went into the money fund, CashRedeemActivity lists the money funds (7413) and the
 * redeemable shares (7472); the amount typed is confirmed and sent (7473), the stand-in turns the
 * shares back into cash and the screen shows the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class CashRedeemTest {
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
    public void redeemedSharesBecomeCash() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        otc.registerCash(account, "000198", "2000", "0");
        // Compared as exact text, so the page must show the shares in the same plain form as
        // toPlainString.
        final String swept = otc.sweepCash(account).getShares().toPlainString();
        // Taken after the sweep, so it excludes the cash that moved into the fund.
        BigDecimal cash = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-redeem");
        final CashRedeemActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-17-9", "10000001", "111111"), CashRedeemActivity.class);
        final TextView enable = (TextView) page.findViewById(R.id.cash_redeem_enable_amount);
        assertTrue("no shares; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return swept.equals(enable.getText().toString());
            }
        }, 15000));

        ((EditText) page.findViewById(R.id.cash_redeem_amount)).setText("1500");
        page.findViewById(R.id.ok_btn).performClick();
        // The confirm dialog appears on the click itself; its message must name fund 000198.
        final AlertDialog confirm = OtcSteps.latestAlert();
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast(), confirm);
        assertTrue(String.valueOf(shadowOf(confirm).getMessage()).contains("产品代码：000198"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the anonymous Check store the dialog it found, which a final
        // local could not.
        final AlertDialog[] done = new AlertDialog[1];
        assertTrue("no result; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                done[0] = OtcSteps.latestAlert();
                // Any newest alert other than the confirm counts as the result dialog.
                return done[0] != null && done[0] != confirm;
            }
        }, 15000));
        assertEquals("委托成功", String.valueOf(shadowOf(done[0]).getMessage()));
        // BigDecimal subtraction keeps the larger scale, for example "3000.00" minus "1500" gives
        // "1500.00", so the page text must carry the same decimals as the swept figure.
        final String rest = new BigDecimal(swept).subtract(new BigDecimal("1500")).toPlainString();
        assertTrue("not reloaded; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return rest.equals(enable.getText().toString());
            }
        }, 15000));
        // The assertion expects exactly one unit of cash per redeemed share.
        assertEquals(cash.add(new BigDecimal("1500")), account.getCurrentBalance());
    }
}
