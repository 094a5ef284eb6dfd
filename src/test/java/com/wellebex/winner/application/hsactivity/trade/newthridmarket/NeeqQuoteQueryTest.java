/*
 * Drives the agreement-quote page end to end against counters started once for the class. Account
 * 10000001 enters a sell declaration directly at the gateway's getNeeq() counter. A second
 * account, 10000002, then logs in through the gate for job 1-21-30-8. The test waits for the list
 * to fill, clicks 定买 on the first row, and checks that the buy page it starts shows the declared
 * code, price, amount and entrust number.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Share-transfer agreement quotes" (协议行情, 1-21-30-8): after the trade login the page
 * lists the standing fixed-price and intent declarations the stand-in counter keeps (393); the
 * button on a sell declaration (定买) opens the agreement buy 1-21-30-5 filled with its code,
 * price, amount and agreement number.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqQuoteQueryTest {
    /**
     * Started once in startStandIns and shared by every test in the class, so orders entered here
     * stay in the gateway's book until stopStandIns; the null check skips stop when startup threw
     * before assignment.
     */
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
    public void aListedSellDeclarationOpensTheAgreementBuyFilledWithIt() throws Exception {
        // The declaration is made by 10000001 while the page is later opened as 10000002, so the
        // listed row comes from another account's standing order.
        TradeBook.Account seller = standIns.getGateway().getBook().getAccount("10000001");
        TradeBook.Order declared = standIns.getGateway().getNeeq().entrust(seller, "430001", TradeBook.SELL, "8.80", "1000", "a", null);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-quotes");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-8", "10000002", "222222");
        final NewthridmarketQuoteQueryActivity quotes = TradeSteps.start(next, NewthridmarketQuoteQueryActivity.class);
        final ListView list = quotes.getListView();
        // Only a non-empty adapter is awaited, so row 0 is taken to be this declaration; if other
        // declarations stood ahead of it, the field checks below would not match.
        assertTrue("the declaration is not listed; screen:\n" + StartApp.screenText(quotes), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 15000));
        // getView with no convertView builds a fresh row from the adapter instead of reading the
        // on-screen one; its 定买 button still carries the click handler the adapter set.
        Button trade = button(list.getAdapter().getView(0, null, list), "定买");
        assertNotNull("no 定买 on the row", trade);
        trade.performClick();
        Intent opened = TradeSteps.nextStarted(quotes, 5000);
        assertNotNull(opened);
        // The started intent names the job to open next in its next_activity_id extra, here the
        // agreement buy 1-21-30-5.
        assertEquals("1-21-30-5", opened.getStringExtra("next_activity_id"));
        NewthridmarketConfirmBuySellActivity buy = TradeSteps.start(opened, NewthridmarketConfirmBuySellActivity.class);
        assertEquals("430001", ((EditText) buy.findViewById(R.id.stockcode_et)).getText().toString());
        assertEquals("8.80", ((EditText) buy.findViewById(R.id.price_et)).getText().toString());
        assertEquals("1000", ((EditText) buy.findViewById(R.id.number_et)).getText().toString());
        // entrustNo is given by the counter when the declaration is entered and must reappear on
        // the buy page as the agreement number.
        assertEquals(String.valueOf(declared.entrustNo), ((EditText) buy.findViewById(R.id.agreementno_et)).getText().toString());
    }

    /**
     * Depth-first search for the first Button whose text equals text exactly, checking root before
     * its children in order; returns null when none matches, and a view that is not a ViewGroup
     * ends the loop at once.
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
