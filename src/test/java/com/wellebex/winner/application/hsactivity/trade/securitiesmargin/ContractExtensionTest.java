package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/**
 * The job "Contract extension" (1-21-9-7-1): the screen lists the credit account's financing
 * contracts with their end dates; applying for one (771) moves its end date on by a term, and a
 * second application for it is refused by the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractExtensionTest {
    /**
     * All tests of the class share this gateway. It is set in startStandIns and stopped in
     * stopStandIns.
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
    public void applyingMovesTheContractsEndDateOn() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        MarginDesk desk = standIns.getGateway().getMargin();
        // Buys 1000 shares of 600000 at the last price on credit, which gives the account a
        // contract. The returned entrust number is compared with the contract's at the end.
        int entrustNo = desk.financeBuy("10000001", "600000", book.getSecurity("600000").getLastPrice().toPlainString(), "1000");
        // The contract taken is the account's first one, expected to be the one the buy just
        // created.
        final MarginDesk.Contract contract = desk.getCredit("10000001").getContracts().get(0);
        // The end date is kept in milliseconds so the later checks can add the term exactly.
        final long endBefore = contract.getEndDate().getTime();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "contract-extension-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-7-1", "10000001", "111111");
        final FinaceContractActivity screen = TradeSteps.start(next, FinaceContractActivity.class);
        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertTrue("the contract was not listed; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 15000));
        // Formats the desk's end date as eight digits, the way the list shows it, to find it in
        // the screen text.
        final String endText = new SimpleDateFormat("yyyyMMdd").format(contract.getEndDate());
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains(endText));

        apply(screen, list);
        assertTrue("no extension result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "合约展期委托提交成功！".equals(ShadowToast.getTextOfLatestToast()) && StartApp.screenText(screen).contains("已展期");
            }
        }, 15000));
        assertTrue(contract.isExtended());
        // The end moves on by TERM_DAYS whole days of 86400000 ms each. The L keeps the product a
        // long, since an int product would overflow past 24 days. Were TERM_DAYS 30, the end would
        // move by 2592000000 ms.
        assertEquals(endBefore + MarginDesk.TERM_DAYS * 86400000L, contract.getEndDate().getTime());
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains(new SimpleDateFormat("yyyyMMdd").format(contract.getEndDate())));

        // a second application for the same contract is refused
        apply(screen, list);
        assertTrue("no refusal; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return (StartApp.screenText(screen) + ShadowToast.getTextOfLatestToast()).contains("不能再次申请");
            }
        }, 15000));
        // The refusal leaves the date exactly one term past the original end.
        assertEquals(endBefore + MarginDesk.TERM_DAYS * 86400000L, contract.getEndDate().getTime());
        assertEquals(String.valueOf(entrustNo), String.valueOf(contract.entrustNo));
    }

    /** Taps the first row's 申请 and confirms. */
    private static void apply(FinaceContractActivity screen, ListView list) throws InterruptedException {
        // Builds row 0 afresh with a null convertView, so both applications act on the first
        // contract.
        View row = list.getAdapter().getView(0, null, list);
        View button = row.findViewWithTag(Integer.valueOf(0));
        assertNotNull(button);
        // the row's tag 0 marks the button's holder as well as the button
        while (!(button instanceof android.widget.Button) && button instanceof ViewGroup) {
            button = ((ViewGroup) button).getChildAt(0);
        }
        button.performClick();
        ShadowLooper.idleMainLooper();
        // MarginMainTest.latestAlert is expected to return the confirm dialog the click opened.
        AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the confirm's posted work. Callers then wait for the outcome themselves.
        ShadowLooper.idleMainLooper();
    }
}
