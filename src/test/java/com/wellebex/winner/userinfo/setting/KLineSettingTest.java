/*
 * Opens the K-line settings screen twice from the same settings activity, changing the 复权 option
 * and the 实心/空心 option in between, and checks where the choices land. The 复权 choice goes to the
 * user settings and the candle style to the user cache. Each is read with a default that differs
 * from the expected value, so a key that was never written fails the check. Each opening is
 * followed by a main-looper idle, so work the screen posts while starting has run before any tick
 * is read.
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

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Settings: K-line": from the main screen's settings button the system settings open;
 * the K-line entry ticks the defaults (前复权, 实心), a tap on 后复权 and on 空心 is stored in the
 * user settings, and the app reads it back: the reopened screen ticks them and the K-line view's
 * cache gives rise type 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KLineSettingTest {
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
    public void klineChoicesAreStoredAndReadBack() throws Exception {
        HsMainActivity main = HomeJobs.home(standIns);
        main.findViewById(R.id.set_button).performClick();
        SettingSystemActivity settings = HomeJobs.started(main, SettingSystemActivity.class);

        settings.findViewById(R.id.SIV_kline_set).performClick();
        KLineSettingActivity kline = HomeJobs.started(settings, KLineSettingActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(ticked(kline, R.id.qianfuquan));
        assertTrue(!ticked(kline, R.id.houfuquan));
        assertTrue(ticked(kline, R.id.solid));
        assertTrue(!ticked(kline, R.id.hollow));

        kline.findViewById(R.id.houfuquan).performClick();
        kline.findViewById(R.id.hollow).performClick();
        assertTrue(ticked(kline, R.id.houfuquan));
        assertTrue(!ticked(kline, R.id.qianfuquan));
        assertTrue(ticked(kline, R.id.hollow));
        assertTrue(!ticked(kline, R.id.solid));
        kline.finish();

        // A tap on 后复权 must leave "2" under kline_fuquan_type; a missing key would return the "1"
        // default here and fail.
        assertEquals("2", AppContext.getInstance().getUserManager().getSettings().getString("kline_fuquan_type", "1"));
        // 空心 lands in the cache, not in the settings, as "1"; a key never written would return the
        // "0" default and fail.
        assertEquals("1", AppContext.getInstance().getUserManager().getCache().getString("kline_rise_type", "0"));

        settings.findViewById(R.id.SIV_kline_set).performClick();
        KLineSettingActivity again = HomeJobs.started(settings, KLineSettingActivity.class);
        ShadowLooper.idleMainLooper();
        StartApp.saveScreen(again, new File("target/screenshots/kline-setting.png"));
        assertTrue("后复权 is not ticked on the reopened screen", ticked(again, R.id.houfuquan));
        assertTrue(!ticked(again, R.id.qianfuquan));
        // 不复权 is checked only on the reopened screen, so every option of that group is covered
        // once the choice is read back.
        assertTrue(!ticked(again, R.id.bufuquan));
        assertTrue("空心 is not ticked on the reopened screen", ticked(again, R.id.hollow));
        assertTrue(!ticked(again, R.id.solid));
    }

    /** The option shows the tick on its right. */
    private static boolean ticked(KLineSettingActivity screen, int id) {
        TextView option = (TextView) screen.findViewById(id);
        assertNotNull(option);
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // one; the assertNotNull above turns a wrong id into an assertion failure rather than a
        // NullPointerException.
        return option.getCompoundDrawables()[2] != null;
    }
}
