/*
 * Buys 30000 shares of 510050 for account 10000001 straight in the book, then drives the
 * covered-lock page. It types the code, waits until the page shows all 30000 as lockable, enters
 * 20000, submits and confirms the dialog, then waits for 划转成功. Afterwards the counter must hold
 * 20000 locked and the book holding only 10000 enabled.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OptionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Stock options: covered lock" (备兑划转, 1-21-24-1-3): after the trade login the page
 * takes the ETF code, shows the shares that may be locked (9130), and the confirmed 备兑证券锁定
 * (9131) locks them at the stand-in option counter for covered calls.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionCoveredLockTest {
    /**
     * Shared by the class and stopped in stopStandIns; the holding and lock made here stay at the
     * counters for any later test in the class.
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
    public void lockingEtfSharesMakesThemCoveredShares() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        OptionDesk desk = standIns.getGateway().getOptions();
        TradeBook.Account account = book.getAccount("10000001");
        // the account bought the ETF at the counter earlier
        book.entrust(account, "510050", "1", TradeBook.BUY, "2.761", "30000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "option-covered-lock");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-24-1-3", "10000001", "111111");
        final WinnerTradeEntrustPage page = TradeSteps.start(next, WinnerTradeEntrustPage.class);
        ((EditText) page.findViewById(R.id.trade_code)).setText("510050");
        final TextView lockable = (TextView) page.findViewById(R.id.trade_available_buy_amount);
        // Waiting for exactly 30000 also proves the page asked about 510050; any other figure
        // keeps the check false.
        assertTrue("no lockable amount; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "30000".equals(lockable.getText().toString());
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.trade_amount)).setText("20000");
        // Runs pending main-thread work so the typed amount is taken in before submit is clicked.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        // Confirms the newest showing dialog with its positive button, which sends the lock.
        OptionEntrustTest.confirmLatest();
        assertTrue("no lock result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(page).contains("划转成功");
            }
        }, 15000));

        // Locking takes shares out of the enabled amount: 30000 bought − 20000 locked = 10000 left
        // enabled on the 510050 holding.
        assertEquals(20000, desk.lockedShares("10000001", "510050"));
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals("510050")) {
                assertEquals(10000, h.getEnableAmount());
            }
        }
    }
}
