package com.wellebex.winner.trade.bus.ipo.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.NumberFormatter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Today's IPOs" (1-21-4-14-7): after the trade login the screen lists today's new shares
 * from the stand-in counter, and above them the account's available money (the 405 balance reply)
 * and its subscription quotas per market (28525).
 */
@RunWith(RobolectricTestRunner.class)
public class IPOTodayTest {
    /**
     * Shared by the class hooks and the test; it stays null if starting fails, and the stop hook
     * allows for that.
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
    public void todaysSharesAreListedWithTheAccountsMoneyAndQuotas() throws Exception {
        // Formatted with the same formatter the screen uses, so the string comparison below
        // matches the displayed form rather than the raw number.
        final String money = NumberFormatter.formatMoney(
                standIns.getGateway().getBook().getAccount("10000001").getEnableBalance().doubleValue());
        HsMainActivity main = TradeSteps.launchToMain(standIns, "ipo-today-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-14-7", "10000001", "111111");
        final IPOCalendarActivity today = TradeSteps.start(next, IPOCalendarActivity.class);
        assertTrue("no shares, money or quotas; screen:\n" + StartApp.screenText(today), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(today);
                return screen.contains("嘉元新材") && money.equals(text(today, R.id.enable_money))
                        && "10000".equals(text(today, R.id.ha_enable)) && "8000".equals(text(today, R.id.sa_enable));
            }
        }, 15000));
    }

    /**
     * Reads a TextView's current text by id; if the id is not in the layout, the lookup gives null
     * and the call throws out of the polling check instead of returning false.
     */
    static String text(IPOCalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
