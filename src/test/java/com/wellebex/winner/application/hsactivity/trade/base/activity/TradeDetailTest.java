/*
 * Checks the 查询 button of a trade screen. A sell declaration for code 430001 is entered on the
 * counter for account 10000001. Account 10000002 then logs in on the agreement quotes page, waits
 * for the declaration to be listed, and presses 定买 on the first row. On the buy screen the 查询
 * button must be visible and must open TradeDetailActivity, whose screen text has to show both the
 * code and the declaration's entrust number.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketQuoteQueryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "General query" (通用查询, 1-21-4-5-2): the title bar's 查询 button of a trade screen opens
 * TradeDetailActivity, which lists, field by field, the record the screen was opened with. Here the
 * record is a sell declaration the stand-in counter keeps (393), picked on the agreement quotes page
 * 1-21-30-8 and opened in the agreement buy 1-21-30-5.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {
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
    public void theQueryButtonListsTheRecordTheTradeScreenWasOpenedWith() throws Exception {
        TradeBook.Account seller = standIns.getGateway().getBook().getAccount("10000001");
        // Entered before the login so the quotes page can list it; the returned order supplies the
        // entrust number checked at the end.
        TradeBook.Order declared = standIns.getGateway().getNeeq().entrust(seller, "430001", TradeBook.SELL, "8.80", "1000", "a", null);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "general-query");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-8", "10000002", "222222");
        final NewthridmarketQuoteQueryActivity quotes = TradeSteps.start(next, NewthridmarketQuoteQueryActivity.class);
        final ListView list = quotes.getListView();
        assertTrue("the declaration is not listed; screen:\n" + StartApp.screenText(quotes), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 15000));
        // Builds the row view straight from the adapter and finds its 定买 button by text; a null
        // result would fail here with a NullPointerException.
        button(list.getAdapter().getView(0, null, list), "定买").performClick();
        NewthridmarketConfirmBuySellActivity buy = TradeSteps.start(TradeSteps.nextStarted(quotes, 5000), NewthridmarketConfirmBuySellActivity.class);

        View query = buy.findViewById(R.id.query);
        // The button must be visible on this screen before it is clicked.
        assertEquals(View.VISIBLE, query.getVisibility());
        query.performClick();
        Intent opened = TradeSteps.nextStarted(buy, 5000);
        assertNotNull("查询 opened nothing", opened);
        TradeDetailActivity detail = TradeSteps.start(opened, TradeDetailActivity.class);
        String shown = StartApp.screenText(detail);
        assertTrue(shown, shown.contains("430001"));
        // Seeing the entrust number shows that the detail lists this declaration, not just any
        // record for the code.
        assertTrue(shown, shown.contains(String.valueOf(declared.entrustNo)));
    }

    /**
     * Searches the view tree depth-first for the first Button whose text equals the given text,
     * and returns null when none matches; a Button is not a ViewGroup, so the loop never descends
     * into one.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = button(((ViewGroup) root).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
