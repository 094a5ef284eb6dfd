package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HkConnectDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.views.listview.TitleListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "SH-HK connect buy" (1-21-39-1), its first part: after the trade login the HK buy screen
 * opens with its order modes and lists the account's HK holdings in HKD from the stand-in counter
 * (7766).
 */
@RunWith(RobolectricTestRunner.class)
public class HKStockBuyTest {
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
    public void theBuyScreenListsTheHkHoldingsInHkd() throws Exception {
        HkConnectDesk.HkHolding held = standIns.getGateway().getHk().getHoldings("10000001").get("00700");
        final String amount = String.valueOf(held.getAmount());
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-buy-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39-1", "10000001", "111111");
        final HKStockBuyActivity buy = TradeSteps.start(next, HKStockBuyActivity.class);

        assertTrue("the HK holdings were not listed; rows:\n" + rowsText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String rows = rowsText(buy);
                return rows.contains("00700") && rows.contains("腾讯控股") && rows.contains(amount);
            }
        }, 15000));
        String screen = StartApp.screenText(buy);
        assertTrue(screen, screen.contains("市值(港币)") && screen.contains("增强限价") && screen.contains("每手股数"));
    }

    static String rowsText(HKStockBuyActivity activity) {
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        ListView list = titleList == null ? null : titleList.getListView().getRefreshableView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
