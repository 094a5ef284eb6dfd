/*
 * Records the account's cash and its holding of 600000, then fills InitApplyActivity: it types
 * part of a code to check the suggestion list, enters the full code and waits for the name lookup,
 * fills the amounts, the date and the use, and submits. It waits until the desk holds a contract
 * and a toast has shown, then checks the contract fields, the shares that moved out and the cash
 * that came in. held reads one holding from the account and is used both before and after the
 * submission.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Agreed repurchase, initial apply" (1-21-59-1): after the trade login the screen takes a
 * stock code, the shares to transfer, the sum to receive and the buy-back date; the counter moves
 * the shares into an agreed-repurchase contract and pays the sum into the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreedRepurchaseApplyTest {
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
    public void theInitialApplyTransfersSharesForCash() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account account = book.getAccount("10000001");
        final RepoDesk repo = standIns.getGateway().getRepo();
        // Baselines taken before login, so later deltas are measured against the seeded book.
        BigDecimal cashBefore = account.getCurrentBalance();
        long sharesBefore = held(account, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "agreed-repo-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-59-1", "10000001", "111111");
        final InitApplyActivity screen = TradeSteps.start(next, InitApplyActivity.class);

        // part of a code lists every stock it starts, the first one too
        screen.codeEditText.setText("6000");
        // Passes only when the adapter is non-null, every item is non-null and at least one item
        // starts with "600000-"; an empty or missing adapter gives false, and a null item stops
        // the check at once.
        assertTrue("no full list of suggestions; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                ListAdapter suggestions = screen.codeEditText.getAdapter();
                boolean first = false;
                for (int i = 0; suggestions != null && i < suggestions.getCount(); i++) {
                    if (suggestions.getItem(i) == null) {
                        return false;
                    }
                    first |= String.valueOf(suggestions.getItem(i)).startsWith("600000-");
                }
                return first;
            }
        }, 15000));
        // Replacing the partial code with the full one triggers the lookup that fills the field's
        // hint.
        screen.codeEditText.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The resolved stock's name is shown as the field's hint text.
                return "浦发银行".equals(screen.codeEditText.getHintText());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.entrust_amount_et)).setText("500");
        ((EditText) screen.findViewById(R.id.entrust_money_et)).setText("2000");
        ((EditText) screen.findViewById(R.id.repurchase_date_et)).setText("20991231");
        ((EditText) screen.findViewById(R.id.fund_use_et)).setText("经营周转");
        // Runs the posted work from the text changes before the submit click reads the fields.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.entrust_btn).performClick();

        assertTrue("no contract made; toast: " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Needs both a stored contract and some toast; the exact toast text is checked
                // afterwards.
                return !repo.getContracts(account).isEmpty() && ShadowToast.getTextOfLatestToast() != null;
            }
        }, 15000));
        // the screen answers any reply other than the code lookup with its own fixed notice
        assertEquals("我是初始申请的返回值", ShadowToast.getTextOfLatestToast());
        List<RepoDesk.Contract> contracts = repo.getContracts(account);
        // The account starts with no contracts, so the first one is the one just made.
        RepoDesk.Contract c = contracts.get(0);
        assertEquals(500, c.amount);
        assertEquals("20991231", c.dateBack);
        // 500 shares leave the holding; for example 10000 before leaves 9500.
        assertEquals(sharesBefore - 500, held(account, "600000"));
        // 2000 is added at scale 2, matching how the book keeps the balance.
        assertEquals(cashBefore.add(new BigDecimal("2000.00")), account.getCurrentBalance());
    }

    /**
     * Returns the current amount of the first holding whose code matches, or 0 when there is none.
     */
    static long held(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }
}
