/*
 * Tests two history queries on the query tab. It takes two past orders from the gateway's
 * HistoryDesk and opens the past-entrusts screen. There only the recent order must show at first;
 * after a begin date 14 days back is picked on the date picker, both must show. It then opens the
 * delivery records and checks a deal's amount and cash total there. The screen helpers come from
 * GeneralQueryTest.
 */
package com.wellebex.winner.trade.query;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HistoryDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.HsTradeMainActivity;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The history queries of the 查询 tab of 1-21-4: past entrusts (1-21-4-5-4, 411) list the
 * stand-in's earlier orders within the screen's date range (the last week at first, wider once the
 * begin date is picked earlier), and the delivery records (交割单 1-21-4-51, 308) list the deals
 * with their fees.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryQueryTest {
    /**
     * Set in startStandIns before any test and stopped after all of them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Skipped when the start failed and the field is still null.
            standIns.stop();
        }
    }

    @Test
    public void pastEntrustsFollowTheDateRangeAndDeliveriesListTheDeals() throws Exception {
        HistoryDesk history = standIns.getGateway().getHistory();
        // The test expects past order 0 to lie outside the screen's first date range and past
        // order 1 inside it.
        String old = String.valueOf(history.getPast(0).entrustNo);
        String recent = String.valueOf(history.getPast(1).entrustNo);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "history-query-test");
        Intent next = TradeSteps.loginThroughGate(main, "general_stock_query", "10000001", "111111");
        HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        TradeQueryListPage page = GeneralQueryTest.findPage(trade.findViewById(R.id.tab_pager));
        assertNotNull("no query tab; screen:\n" + StartApp.screenText(trade), page);

        HsTradeGeneralQueryActivity entrusts = GeneralQueryTest.open(trade, page, "1-21-4-5-4");
        assertTrue(GeneralQueryTest.rowsOf(entrusts, recent, "平安银行"));
        // Checked right after rowsOf shows the recent order, so the rows are already loaded when
        // the old one is found missing.
        assertFalse(GeneralQueryTest.rowsText(entrusts).contains(old));

        // picks a begin date two weeks back, as a user does on the date picker
        entrusts.findViewById(R.id.begin_date).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the last dialog StartApp lists as showing, and the next assert requires it to be a
        // DatePickerDialog.
        Dialog picker = null;
        for (Dialog d : StartApp.showingDialogs()) {
            picker = d;
        }
        assertTrue("no date picker", picker instanceof DatePickerDialog);
        Calendar begin = Calendar.getInstance();
        // Calendar.add carries into the previous month or year when the day of the month goes
        // below 1.
        begin.add(Calendar.DAY_OF_MONTH, -14);
        ((DatePickerDialog) picker).updateDate(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DAY_OF_MONTH));
        ((DatePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the earlier begin date, the same screen must now list both past orders.
        assertTrue(GeneralQueryTest.rowsOf(entrusts, old, recent));

        // 1000 shares of 600000 bought at 9.80 twelve days ago lie outside the first week: the
        // delivery records hold the 000001 buy of 6250.00 with its 5.00 minimum fee
        HsTradeGeneralQueryActivity deliveries = GeneralQueryTest.open(trade, page, "1-21-4-51");
        // The cash figure is the deal amount plus the fee, paid out: -(6250.00 + 5.00) = -6255.00.
        assertTrue(GeneralQueryTest.rowsOf(deliveries, "平安银行", "6250.00", "-6255.00"));
    }
}
