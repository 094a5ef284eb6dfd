package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Subscribe a securities-firm product (认购)", 1-21-21-1-3: through the login gate to the
 * entrust page with SecuritiesSubscription; the code typed loads the product (10400), the amount
 * is confirmed and sent (10411), and the stand-in counter freezes that much cash for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesSubscriptionTest {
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
    public void subscriptionFreezesTheAmountForAnOpenOrder() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal before = account.getEnableBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-subscribe");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-21-1-3", "10000001", "111111");
        final WinnerTradeEntrustPage page = TradeSteps.start(next, WinnerTradeEntrustPage.class);

        page.getEditText(FieldName.code).setText("900001");
        assertTrue("no product; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(page.getFieldText(FieldName.name));
            }
        }, 15000));
        page.getEditText(FieldName.amount).setText("50000");
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        final AlertDialog[] confirm = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                confirm[0] = latestConfirm();
                return confirm[0] != null;
            }
        }, 15000);
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), confirm[0]);
        confirm[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no order; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String t = ShadowToast.getTextOfLatestToast();
                return t != null && t.startsWith("委托成功");
            }
        }, 15000));
        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).serialNo, ShadowToast.getTextOfLatestToast());
        assertEquals(OtcDesk.SUBSCRIBE, orders.get(0).businessCode);
        assertEquals(before.subtract(new BigDecimal("50000")), account.getEnableBalance());
    }

    static AlertDialog latestConfirm() {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }
}
