package com.wellebex.winner.userinfo.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Settings: disclaimer": from the main screen's settings button the system settings
 * open, their About entry opens the about page, and its disclaimer row shows the site's
 * disclaimer as the server's config (300) sends it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisclaimerTest {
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
    public void disclaimerShowsTheSitesText() throws Exception {
        // The remainder changes the text between runs, so only the value put here can satisfy the
        // last assertion.
        String disclaimer = "投资有风险，入市须谨慎（第" + (System.nanoTime() % 100) + "号声明）";
        standIns.getGateway().putConfig("disclaimer", disclaimer);

        HsMainActivity main = HomeJobs.home(standIns);
        main.findViewById(R.id.set_button).performClick();
        SettingSystemActivity settings = HomeJobs.started(main, SettingSystemActivity.class);
        settings.findViewById(R.id.SIV_about).performClick();
        AboutActivity about = HomeJobs.started(settings, AboutActivity.class);
        about.findViewById(R.id.FL_disclaimer).performClick();
        DisclaimerActivity screen = HomeJobs.started(about, DisclaimerActivity.class);
        // The screenshot is saved under target before any assertion, so it exists even when a
        // check then fails.
        StartApp.saveScreen(screen, new File("target/screenshots/disclaimer.png"));

        // The title is a fixed literal, while the body must equal the config value exactly, with
        // nothing added around it.
        assertEquals("免责声明", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        assertEquals(disclaimer, ((TextView) screen.findViewById(R.id.TV_disclaimer)).getText().toString());
    }
}
