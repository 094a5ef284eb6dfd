/*
 * Opens the quote refresh screen twice from one settings activity, ticking 10 s in between, and
 * checks both stores the choice reaches. The settings table keeps the seconds as text, while the
 * app config gives milliseconds, so one tap yields "10" in the first and 10000 in the second. The
 * reopened screen must tick only 10 s among the 5, 10 and 15 s options.
 */
package com.wellebex.winner.userinfo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.SettingsStore;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Settings: quote refresh time": from the main screen's settings button the system
 * settings open; the quote refresh entry shows the configured time (5 s) ticked, a tap on 10 s is
 * stored in the settings table, and the app reads it back: the reopened screen ticks 10 s and the
 * config gives 10000 ms to the quote pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteRefreshSettingTest {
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
    public void refreshTimeChosenInSettingsIsStoredAndReadBack() throws Exception {
        HsMainActivity main = HomeJobs.home(standIns);
        main.findViewById(R.id.set_button).performClick();
        SettingSystemActivity settings = HomeJobs.started(main, SettingSystemActivity.class);

        settings.findViewById(R.id.SIV_quote_update).performClick();
        QuoteUpdateTimeSettingActivity quote = HomeJobs.started(settings, QuoteUpdateTimeSettingActivity.class);
        // The main looper is idled before the ticks are read, so work the new screen posted while
        // starting has run.
        ShadowLooper.idleMainLooper();
        assertTrue(ticked(quote, R.id.five_second));
        assertTrue(!ticked(quote, R.id.ten_second));

        quote.findViewById(R.id.ten_second).performClick();
        assertTrue(ticked(quote, R.id.ten_second));
        assertTrue(!ticked(quote, R.id.five_second));
        quote.finish();

        assertEquals("10", SettingsStore.getInstance(RuntimeEnvironment.getApplication()).getSetting("refresh_time"));
        // 10 seconds times 1000 gives the 10000 milliseconds the config must report.
        assertEquals(10000, AppContext.getInstance().getConfig().getInt("refresh_time"));

        settings.findViewById(R.id.SIV_quote_update).performClick();
        QuoteUpdateTimeSettingActivity again = HomeJobs.started(settings, QuoteUpdateTimeSettingActivity.class);
        ShadowLooper.idleMainLooper();
        StartApp.saveScreen(again, new File("target/screenshots/quote-refresh.png"));
        assertTrue("10 s is not ticked on the reopened screen", ticked(again, R.id.ten_second));
        assertTrue(!ticked(again, R.id.five_second));
        // fifteen_second is checked only on the reopened screen, so all three options are covered
        // once the choice is read back.
        assertTrue(!ticked(again, R.id.fifteen_second));
    }

    /** The option shows the tick on its right. */
    private static boolean ticked(QuoteUpdateTimeSettingActivity screen, int id) {
        TextView option = (TextView) screen.findViewById(id);
        assertNotNull(option);
        // Index 2 of getCompoundDrawables is the right-hand drawable; an option with none there
        // counts as unticked.
        return option.getCompoundDrawables()[2] != null;
    }
}
