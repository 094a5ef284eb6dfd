/*
 * Creates one order on each counter, then checks that each ETF query page of the trade main page
 * lists its own order. The TradeBook gets a buy of 510050 and the EtfDesk gets a money-fund
 * purchase of 511880. open finds a page by its caption in the tab pager, clicks it and starts the
 * activity that click launches. The day's page is then read through rows, which joins the screen
 * text with the list rows' text. The history page's table holds ResponsePacket rows, so it is read
 * field by field through fields instead. Before searching, the test moves the history page's end
 * date to today with the date picker.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.EtfDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.trade.HsTradeMainActivity;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "ETF orders" (ETF委托查询, 1-21-4-22, the day's orders, 401) and "ETF order history"
 * (ETF历史委托, 1-21-4-23, 7752) of the 查询 tab of the stock trade page: the first lists the
 * day's orders on the counter, the second the ETF counter's orders of the date range the user
 * sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ETFEntrustQueriesTest {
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
    public void theEtfOrdersAreListed() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000002");
        // Buying at the security's own last price gives an order the book accepts; its entrustNo
        // goes into the expected row of the day's page.
        TradeBook.Order bought = book.entrust(account, "510050", "1", TradeBook.BUY, book.getSecurity("510050").getLastPrice().toPlainString(), "100");
        // The purchase's date and entrustNo are stamped by the EtfDesk; both are reused in the
        // end-date check and in the expected history row.
        EtfDesk.EtfOrder purchased = standIns.getGateway().getEtfs().moneyPurchase(account, "511880", "500");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-entrust-queries");
        // The page id general_stock_query leads to HsTradeMainActivity, whose tab pager holds the
        // query captions that open looks up.
        Intent next = TradeSteps.loginThroughGate(main, "general_stock_query", "10000002", "222222");
        HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);

        Activity today = open(trade, "ETF委托查询", ETFCurEntrustQueryActivity.class);
        // Both substrings must appear somewhere in rows. The spaces around 100 keep it from
        // matching inside a longer number.
        shows(today, bought.entrustNo + " 510050 50ETF 买入", " 100 ");

        StartApp.idleFor(600);
        Activity history = open(trade, "ETF历史委托", ETFHisEntrustQueryActivity.class);
        // the page asks up to the day before; the user moves the end date to today and searches
        history.findViewById(R.id.enddateET).performClick();
        ShadowLooper.idleMainLooper();
        // The last DatePickerDialog among the showing dialogs is taken, so other open dialogs are
        // ignored.
        DatePickerDialog picker = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof DatePickerDialog) {
                picker = (DatePickerDialog) d;
            }
        }
        assertNotNull("no date picker", picker);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the form updateDate takes, so it is passed
        // through unchanged.
        picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The end date field must show exactly the date the desk stamped on the purchase, so the
        // page's date format has to match the desk's.
        assertEquals(purchased.date, ((TextView) history.findViewById(R.id.enddateET)).getText().toString());
        history.findViewById(R.id.search_btn).performClick();
        final ListView rows = (ListView) history.findViewById(android.R.id.list);
        // Joined with single spaces in the same order fields uses: date, code, amount, entrust
        // number, direction, status name.
        final String listed = purchased.date + " 511880 500 " + purchased.entrustNo + " 货币基金申购 已报";
        assertTrue("not listed: " + fields(rows), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return fields(rows).contains(listed);
            }
        }, 15000));
    }

    /**
     * A caption missing from every list makes listWith return null, which the assertion reports
     * together with the screen text.
     */
    private static <T extends Activity> T open(Activity trade, String caption, Class<T> type) throws Exception {
        ListView list = OTLofFundPurchaseRedeemTest.listWith(trade.findViewById(R.id.tab_pager), caption);
        assertNotNull("no " + caption + "; screen:\n" + StartApp.screenText(trade), list);
        // The row position comes from the captions string split on ", ". It must follow the
        // adapter's order, or the wrong page is clicked.
        int position = java.util.Arrays.asList(com.wellebex.winner.application.hsactivity.trade.hugangtong.HKStockTabOtherTest.captions(list).split(", ")).indexOf(caption);
        // A fresh view for that row is built and clicked, with the position passed as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
        // nextStarted waits up to 5000 ms for the intent the click started, and start then brings
        // up the expected activity type.
        return TradeSteps.start(TradeSteps.nextStarted(trade, 5000), type);
    }

    private static void shows(final Activity page, final String... texts) throws Exception {
        assertTrue("not listed; screen:\n" + rows(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String shown = rows(page);
                // Every text must be present; one missing string keeps the wait going until the
                // 15000 ms limit.
                for (String t : texts) {
                    if (!shown.contains(t)) {
                        return false;
                    }
                }
                return true;
            }
        }, 15000));
    }

    /** The fields of each row the history's grouped table holds (its rows draw their own text). */
    private static String fields(ListView list) {
        StringBuilder text = new StringBuilder();
        // A null adapter ends the loop at once and yields an empty string, so the wait in the test
        // simply keeps polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Rows that are not ResponsePacket items, such as group headers, add nothing.
            if (row instanceof ResponsePacket) {
                ResponsePacket p = (ResponsePacket) row;
                for (String f : new String[] { "date", "stock_code", "entrust_amount", "entrust_no", "entrust_bs", "entrust_status_name" }) {
                    text.append(p.getString(f)).append(' ');
                }
                text.append('\n');
            }
        }
        return text.toString();
    }

    private static String rows(Activity page) {
        // The list rows are read on top of the screen text, since their values may not show up in
        // the screen text alone.
        return StartApp.screenText(page) + CreditQueriesTest.rowsText(page);
    }
}
