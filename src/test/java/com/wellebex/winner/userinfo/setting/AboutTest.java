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
 * The job "About": from the main screen's settings button the system settings open, and their
 * About entry shows the client version with the site's own about text, copyright and hotline, as
 * the server's config (300) sends them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // If startup threw, the field is still null, and this check keeps a NullPointerException
        // here from hiding that first failure.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aboutShowsTheVersionAndTheSitesConfig() throws Exception {
        // The nanoTime remainder makes the text vary between runs, so a leftover or built-in text
        // cannot match by chance.
        String about = "本产品由模拟证券提供技术支持，第" + (System.nanoTime() % 100) + "版说明";
        String copyright = "模拟证券" + (System.nanoTime() % 1000) + "号站";
        String hotline = "95521";
        standIns.getGateway().putConfig("about", about);
        standIns.getGateway().putConfig("copy_right", copyright);
        standIns.getGateway().putConfig("sercices_telephone", hotline);

        HsMainActivity main = HomeJobs.home(standIns);
        main.findViewById(R.id.set_button).performClick();
        SettingSystemActivity settings = HomeJobs.started(main, SettingSystemActivity.class);
        settings.findViewById(R.id.SIV_about).performClick();
        AboutActivity screen = HomeJobs.started(settings, AboutActivity.class);
        StartApp.saveScreen(screen, new File("target/screenshots/about.png"));

        assertEquals("5.7.2.1", text(screen, R.id.TV_version));
        assertEquals(about, text(screen, R.id.TV_about));
        assertEquals("版权所有: " + copyright, text(screen, R.id.TV_copyright));
        assertEquals(hotline, text(screen, R.id.TV_phone));
    }

    private static String text(AboutActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
