package com.wellebex.winner.application.hsactivity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "About" (1-91): a screen's title-bar settings button opens the settings 1-20; their 关于
 * entry opens the about page with the product's config (copyright) and the name of the quote
 * site, which it asks the gateway for (232).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {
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
    public void theSettingsAboutEntryShowsTheConfigAndTheSiteNames() throws Exception {
        // nanoTime % 1000 puts a per-run number in the name, so a match shows that this run's
        // config value reached the page.
        String copyright = "模拟证券" + (System.nanoTime() % 1000) + "号站";
        standIns.getGateway().putConfig("copy_right", copyright);
        standIns.getGateway().putConfig("setting_quotesite_show", "true");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "帮助");
        assertNotNull("no 帮助 in the home grid", item);
        item.performClick();
        HelpActivity help = HomeJobs.started(main, HelpActivity.class);
        help.findViewById(R.id.set_button).performClick();
        UserSetActivity settings = HomeJobs.started(help, UserSetActivity.class);
        Preference about = settings.findPreference("about");
        // The preference's listener is invoked directly, as a tap on the row would, instead of
        // clicking the list.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        final About page = HomeJobs.started(settings, About.class);

        // The expected site is the loopback address plus the port this run's gateway bound.
        final String site = "127.0.0.1:" + standIns.getGatewayPort();
        assertEquals("版权所有: " + copyright, text(page, R.id.help_all_rights_reserved_tx));
        // The current text is the failure message, showing what the label held when the 15000 ms
        // ran out.
        assertTrue(text(page, R.id.help_server_version_tx), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return text(page, R.id.help_server_version_tx).equals("当前行情站点信息：" + site);
            }
        }, 15000));
    }

    /**
     * Reads a TextView's text by id; an id missing from the page makes findViewById return null
     * and this throw.
     */
    private static String text(About page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
