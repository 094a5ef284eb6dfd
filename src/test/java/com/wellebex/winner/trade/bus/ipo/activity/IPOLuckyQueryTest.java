/*
 * Logs in to the winning-lot query, waits for its list to show the lot and both totals, then opens
 * the abandon screen with an intent built from the query's dataSet. On that screen 400 of the lot
 * is entered and confirmed. The test waits for 委托成功, checks the IpoDesk lot's abandoned and
 * payable amounts, and reopens the query from the same intent to see the lower total due. Finally
 * the abandon screen is opened again with a whole-number amount, to check that the payment is
 * still formatted.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.views.listview.TitleListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Winning-lot and payment query, abandon" (1-21-4-14-4, then 1-21-4-14-3): the query lists
 * the account's winning lots from the stand-in counter with the totals won and due; abandoning part
 * of a lot, opened with the lot's fields as the pay button passes them, is recorded by the counter
 * and lowers the amount due.
 */
@RunWith(RobolectricTestRunner.class)
public class IPOLuckyQueryTest {
    /**
     * One instance serves every test of the class: it is started before them and stopped after
     * them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // The field is null only when startStandIns threw, and JUnit still calls this method
            // in that case.
            standIns.stop();
        }
    }

    @Test
    public void theLotsAreListedAndAnAbandonLowersTheAmountDue() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "lucky-test");
        // The intent returned by the gate is kept so the query can be started again later from the
        // same intent.
        Intent toQuery = TradeSteps.loginThroughGate(main, "1-21-4-14-4", "10000001", "111111");
        final IPOLuckyQueryActivity query = TradeSteps.start(toQuery, IPOLuckyQueryActivity.class);
        assertTrue("no lot listed:\n" + rowsText(query), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Row texts are joined with spaces, so the whole lot reads as one line. Its
                // figures agree: 1000.00 at 5.28 gives 5280.00.
                return rowsText(query).contains("780999 读者传媒 1000.00 5.28 5280.00 5280.00");
            }
        }, 15000));
        // With a single lot, both luckyFillTextView and fillPayTextView equal that lot's 5280.00.
        assertEquals("5280.00", query.luckyFillTextView.getText().toString());
        assertEquals("5280.00", query.fillPayTextView.getText().toString());

        // the lot's fields, as IPOLuckyQueryPayClickListener passes them to the abandon screen
        query.dataSet.setRowIndex(0);
        Intent intent = new Intent();
        intent.putExtra("stock_code", query.dataSet.getString("stock_code"));
        intent.putExtra("exchange_type", query.dataSet.getString("exchange_type"));
        intent.putExtra("stock_name", query.dataSet.getString("stock_name"));
        // ipo_lucky_amount travels as occur_amount and issue_price as business_price, which are
        // the extra names the abandon screen reads.
        intent.putExtra("occur_amount", query.dataSet.getString("ipo_lucky_amount"));
        intent.putExtra("business_price", query.dataSet.getString("issue_price"));
        // openActivity records the start, nextStarted picks up that intent, and start builds
        // IPOPayActivity from it.
        ActivityNavigator.openActivity(query, "1-21-4-14-3", intent);
        Intent toPay = TradeSteps.nextStarted(query, 5000);
        final IPOPayActivity pay = TradeSteps.start(toPay, IPOPayActivity.class);
        // pay_tv shows the amount to pay with thousands grouped: 1000 × 5.28 = 5,280.00.
        assertEquals("5,280.00", ((TextView) pay.findViewById(R.id.pay_tv)).getText().toString());

        ((EditText) pay.findViewById(R.id.purchase_amoount).findViewById(R.id.amount_et)).setText("400");
        pay.findViewById(R.id.payButton).performClick();
        ShadowLooper.idleMainLooper();
        // The idle lets the confirmation show, so latestAlert returns it; it is null if no alert
        // appeared.
        AlertDialog confirm = latestAlert();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(pay), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no abandon result; screen:\n" + StartApp.screenText(pay), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(pay).contains("委托成功");
            }
        }, 15000));
        // The result text states the amount abandoned, which is the 400 typed above.
        assertTrue(StartApp.screenText(pay), StartApp.screenText(pay).contains("主动放弃数量:400"));
        IpoDesk.Lucky lot = standIns.getGateway().getIpo().getLuckies("10000001").get(0);
        // The desk has split the 1000 lot into 400 abandoned and 600 still to pay.
        assertEquals(400, lot.getAbandonedAmount());
        assertEquals(600, lot.getPayAmount());

        // the query, shown again, lists the lower amount due
        final IPOLuckyQueryActivity again = TradeSteps.start(toQuery, IPOLuckyQueryActivity.class);
        assertTrue("amount due not lowered:\n" + rowsText(again), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "3168.00".equals(again.fillPayTextView.getText().toString());
            }
        }, 15000));

        // a lot whose amount comes without decimals opens the abandon screen just the same
        IPOPayActivity whole = TradeSteps.start(new Intent(toPay).putExtra("occur_amount", "1000"), IPOPayActivity.class);
        assertEquals("5,280.00", ((TextView) whole.findViewById(R.id.pay_tv)).getText().toString());
    }

    /**
     * Draws every adapter row of the query's list, headers included, joins each row's texts with
     * spaces and puts one row on each line. An unset adapter gives an empty string.
     */
    static String rowsText(IPOLuckyQueryActivity activity) {
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        ListView list = titleList.getListView().getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            // A space rather than a newline separates texts, so each row reads as one line that
            // the wait can match whole.
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Returns the last AlertDialog in showingDialogs order, taken as the newest, or null when no
     * alert is showing.
     */
    static AlertDialog latestAlert() {
        AlertDialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog) {
                latest = (AlertDialog) d;
            }
        }
        return latest;
    }
}
