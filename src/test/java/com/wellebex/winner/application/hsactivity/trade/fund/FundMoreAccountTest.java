package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The job "Open a fund account", 1-21-5-15 of the fund hub: of the fund companies (7417) the list
 * keeps those where the account has none yet (7414); opening one (7418) gives the account its
 * account at that company on the stand-in, and the refreshed list no longer offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class FundMoreAccountTest {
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
    public void anAccountIsOpenedAtACompanyWithoutOne() throws Exception {
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-account-open");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        final FundMoreAccountActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-5-15"),
                FundMoreAccountActivity.class);
        assertTrue("no companies; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return offering(page) != null;
            }
        }, 15000));
        // the screen asks on create and again on resume: the user taps once the list has settled
        StartApp.idleFor(3000);
        assertEquals("南方基金", offering(page));
        assertEquals(1, page.getListView().getAdapter().getCount());
        openButton(page).performClick();
        AlertDialog confirm = FundSteps.alertShowing("确认开户?", 5000);
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the user taps 开户 again before the answer: the answer closes that second confirm
        openButton(page).performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != confirm && again.isShowing());
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "开户申请已提交！".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertFalse("the second confirm stays open", again.isShowing());
        assertTrue(standIns.getGateway().getFunds().hasCompanyAccount("10000001", "04"));
        // a second later the screen asks for the list again
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("still offered; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return page.getListView().getAdapter().getCount() == 0;
            }
        }, 10000));
        assertEquals("当前您没有可开户的基金公司！", ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the one row whose 开户 shows, or null. */
    private static String offering(FundMoreAccountActivity page) {
        ListView list = page.getListView();
        if (list.getAdapter() == null) {
            return null;
        }
        String found = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            Button b = button(row);
            if (b != null && b.getVisibility() == View.VISIBLE) {
                StringBuilder text = new StringBuilder();
                texts(row, text);
                found = text.toString().contains("南方基金") ? "南方基金" : text.toString();
            }
        }
        return found;
    }

    private static Button openButton(FundMoreAccountActivity page) {
        ListView list = page.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Button b = button(list.getAdapter().getView(i, null, list));
            if (b != null && b.getVisibility() == View.VISIBLE) {
                return b;
            }
        }
        return null;
    }

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder text) {
        if (view instanceof TextView && !(view instanceof Button)) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
