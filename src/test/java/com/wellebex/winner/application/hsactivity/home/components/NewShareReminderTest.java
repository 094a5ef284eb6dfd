package com.wellebex.winner.application.hsactivity.home.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.network.GatewayLink;
import com.wellebex.winner.newstock.view.HitDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "New-share reminder on the home page": on the day's first start before 15:00 Beijing time,
 * as the gateway's time (2306) gives it, the home page asks for today's new shares (107) and shows
 * them in a HitDialog. The stand-in's time answers 08:00 of today, the reminder was last handled the
 * day before, and the dialog lists the new shares the stand-in's counter offers today.
 */
@RunWith(RobolectricTestRunner.class)
public class NewShareReminderTest {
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
    public void firstStartOfTheDayBeforeThreeShowsTodaysNewShares() throws Exception {
        // the home page takes the hour and the day from the gateway's time alone, not the device clock
        ZoneId beijing = ZoneId.of("Asia/Shanghai");
        // Today's date is taken in the Beijing zone, so the morning falls on the calendar day the
        // app is meant to see.
        ZonedDateTime morning = LocalDate.now(beijing).atTime(8, 0).atZone(beijing);
        // minusDays steps back one calendar day in that zone, and the result is kept as epoch
        // milliseconds, the form in which the store value is written.
        final long dayBefore = morning.minusDays(1).toInstant().toEpochMilli();
        standIns.getGateway().getQuotes().setServerTime(morning.toInstant().toEpochMilli());
        List<IpoDesk.NewShare> today = standIns.getGateway().getIpo().getNewShares();

        final HsMainActivity main = HomeJobs.home(standIns, new Runnable() {
            @Override
            public void run() {
                // the reminder was last handled the day before
                AppContext.getInstance().getUserStore().putString("request_new_stock_macs_time",
                        String.valueOf(dayBefore));
                // the new shares (107) go on the TLS trade link, which goes behind the licence check too
                GatewayLink.watchTradeLink("new-share-reminder", 90000);
            }
        });
        // the dialog's lines: the count, then each of today's shares, code and name
        String[] texts = new String[1 + 2 * today.size()];
        // The array holds the count line, then a code and a name per share. For two shares it has
        // five entries: the count at 0, codes at 1 and 3, names at 2 and 4. The "[dialog] " prefix
        // is part of each expected string, so screenText's output must carry it too.
        texts[0] = "[dialog] 今日有" + today.size() + "只新股可申购";
        for (int i = 0; i < today.size(); i++) {
            texts[1 + 2 * i] = "[dialog] " + today.get(i).code;
            texts[2 + 2 * i] = "[dialog] " + today.get(i).name;
        }
        boolean shown = HomeJobs.shows(main, 20000, texts);
        assertTrue("screen: " + StartApp.screenText(main), shown);
        List<Dialog> dialogs = StartApp.showingDialogs();
        // Exactly one dialog must be showing, so no second reminder or other dialog came with it.
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0) instanceof HitDialog);
    }
}
