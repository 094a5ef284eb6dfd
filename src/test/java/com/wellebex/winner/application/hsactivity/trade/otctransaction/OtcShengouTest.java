package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Purchase an OTC product (申购)" in the OTC zone, 1-21-21-5-5: through the login gate to
 * OtcShengouActivity; the code typed loads the product (10400), 确定 asks the counter for the
 * OTC account (5003/10450) and the risk match (5003/10600), the confirmed amount is sent
 * (5003/10412), and the stand-in counter freezes that much cash for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class OtcShengouTest {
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
    public void purchaseFreezesTheAmountForAnOpenOrder() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal before = account.getEnableBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-zone-purchase");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-21-5-5", "10000001", "111111");
        final OtcShengouActivity page = TradeSteps.start(next, OtcShengouActivity.class);

        ((EditText) page.findViewById(R.id.otc_code)).setText("900001");
        final TextView name = (TextView) page.findViewById(R.id.otc_name);
        assertTrue("no product; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(name.getText().toString());
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.balance)).setText("50000");
        page.findViewById(R.id.otc_ok_button).performClick();
        final AlertDialog[] confirm = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                confirm[0] = OtcSteps.latestAlert();
                return confirm[0] != null;
            }
        }, 15000);
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), confirm[0]);
        assertTrue(String.valueOf(shadowOf(confirm[0]).getMessage()).contains("委托金额：50000"));
        confirm[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final AlertDialog[] done = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                done[0] = OtcSteps.latestAlert();
                return done[0] != null && done[0] != confirm[0];
            }
        }, 15000);
        assertNotNull("no result; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), done[0]);

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals(OtcDesk.PURCHASE, orders.get(0).businessCode);
        assertTrue(String.valueOf(shadowOf(done[0]).getMessage()).contains("委托序号：" + orders.get(0).serialNo));
        assertEquals(before.subtract(new BigDecimal("50000")), account.getEnableBalance());
    }
}
