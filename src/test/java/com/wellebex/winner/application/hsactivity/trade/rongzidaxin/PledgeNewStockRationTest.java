package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "new-share subscription with pledge loan money" (新易融 1-21-33, item 新股申购 1-21-33-5):
 * a typed new-share code fills its name and issue price (217, 107), the cash the account can put
 * in, of it the loan money of its open loan contract and its own, and the shares cash and quota
 * allow (301, 28763); the confirmed subscription (28761) is recorded by the new-share counter.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeNewStockRationTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // spinners tell their listener of a selection as a device does: only once an item is selected
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aSubscriptionUsesTheLoanMoney() throws Exception {
        IpoDesk ipo = standIns.getGateway().getIpo();
        RZDXTradeMainActivity menu = PledgeSteps.menu(standIns, "pledge-ipo");
        PledgeSteps.loan(menu, "3000", "600");
        StartApp.idleFor(600);
        final RZDXNewStockRationActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-5"), RZDXNewStockRationActivity.class);

        ((EditText) page.findViewById(R.id.code_et)).setText("732155");
        final TextView loan = (TextView) page.findViewById(R.id.zhuanxiang_tv);
        boolean filled = StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "3000.00".equals(loan.getText().toString());
            }
        }, 15000);
        assertTrue("no balances; screen:\n" + StartApp.screenText(page), filled);
        // of the cash 102994.40 (the loan less its fees) 3000.00 is loan money; it buys 5000 shares at 18.88 (lots of 1000)
        assertEquals("102994.40", ((TextView) page.findViewById(R.id.keyong_tv)).getText().toString());
        assertEquals("99994.40", ((TextView) page.findViewById(R.id.ziyoukeyong_tv)).getText().toString());
        assertEquals("5000", ((TextView) page.findViewById(R.id.enableamouunt_tv)).getText().toString());

        ((EditText) page.findViewById(R.id.amount_et)).setText("5000");
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("委托提交成功") && latestAlert() != confirm;
            }
        }, 15000);
        assertTrue("no result; screen:\n" + StartApp.screenText(page) + ShadowToast.getTextOfLatestToast(), done);
        IpoDesk.Subscription s = ipo.getSubscriptions().get(ipo.getSubscriptions().size() - 1);
        assertTrue(StartApp.screenText(page), StartApp.screenText(page).contains("委托编号：" + s.entrustNo));
        assertEquals("732155", s.share.code);
        assertEquals("10000001", s.fundAccount);
        assertEquals(5000, s.amount);
    }

    /** The newest alert on screen (the home's new-share notice may show too). */
    private static AlertDialog latestAlert() {
        AlertDialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog) {
                latest = (AlertDialog) d;
            }
        }
        return latest;
    }
}
