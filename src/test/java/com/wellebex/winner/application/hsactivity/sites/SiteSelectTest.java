/*
 * Runs two local gateways, one from UserCentreHome and one started here on a free port, and also
 * finds a port with nothing listening. It writes the three as sites into site_cm, site_ct and
 * site_un before opening settings. It then checks that the site screen lists them in that order
 * and that the speed test gives times for the live gateways and "--" for the closed port. Tapping
 * a row must check only its radio button, and confirming must be refused with the restart toast
 * while site_current keeps its value. Each screen is built from the Intent the previous one
 * recorded on its shadow.
 */
package com.wellebex.winner.application.hsactivity.sites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.GatewayServer;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.userinfo.login.UserCentreHome;

import java.net.ServerSocket;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Choose a server site" (1-1), reached from settings (1-20): the sites the config's
 * site_cm / site_ct / site_un name are listed, the speed test connects to each, and the user picks
 * one. The stand-in gateway's config reply names the site list on every start, which the app takes
 * as a server site update: in that run the pick is refused until a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectTest {
    private static UserCentreHome home;
    /**
     * A second live gateway, so two listed sites answer the speed test; it is static so that it
     * can be stopped after the class.
     */
    private static GatewayServer second;

    @BeforeClass
    public static void startStandIns() throws Exception {
        home = new UserCentreHome();
        Random random = new Random();
        // Up to 50 tries on a random port from 20000 to 31999. A BindException means the port is
        // taken, so another is drawn; second stays null only if all 50 fail, which the assertion
        // then reports.
        for (int i = 0; i < 50 && second == null; i++) {
            GatewayServer g = new GatewayServer(20000 + random.nextInt(12000));
            try {
                g.start();
                second = g;
            } catch (java.net.BindException taken) {
                // another port
            }
        }
        assertNotNull(second);
    }

    @AfterClass
    public static void stopStandIns() {
        home.stop();
        second.stop();
    }

    private static int closedPort() throws Exception {
        Random random = new Random();
        while (true) {
            try {
                ServerSocket s = new ServerSocket(20000 + random.nextInt(12000), 1, java.net.InetAddress.getByName("127.0.0.1"));
                int port = s.getLocalPort();
                s.close();
                return port;
            } catch (java.net.BindException taken) {
                // another port
            }
        }
    }

    @Test
    public void listAndSpeedTestTheSitesFromSettingsAndPickOne() throws Exception {
        HsMainActivity main = home.launchHome("site-test");
        String first = home.standIns().getGateway().getSiteAddress();
        String secondSite = second.getSiteAddress() + ":电信站点";
        int closed = closedPort();
        // Every numeric field after the host is the closed port, and the last field, as in the
        // other two entries, is the name shown.
        String deadSite = "127.0.0.1:" + closed + ":" + closed + ":" + closed + ":" + closed + ":联通站点";
        // Set after launch and before settings open, so the site screen reads these three values
        // when it is built.
        AppContext.getInstance().getConfig().setValue("site_cm", first + ":移动站点");
        AppContext.getInstance().getConfig().setValue("site_ct", secondSite);
        AppContext.getInstance().getConfig().setValue("site_un", deadSite);

        Navigator.navigateTo(main, "1-20");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("1-20 opened no screen", next);
        assertEquals(UserSetActivity.class.getName(), next.getComponent().getClassName());
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class, next).setup().get();
        Preference sitePref = settings.findPreference("pref_site_select");
        // onPreferenceClick must report the click as handled; the Intent it started is then read
        // from the settings' shadow.
        assertTrue(sitePref.getOnPreferenceClickListener().onPreferenceClick(sitePref));
        next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the site entry opened no screen", next);
        assertEquals(SiteSelectActivity.class.getName(), next.getComponent().getClassName());
        final SiteSelectActivity sites = Robolectric.buildActivity(SiteSelectActivity.class, next).setup().get();

        // one row a configured site, in config order, with its name
        assertEquals(3, sites.sitesList.getChildCount());
        String[] names = {"移动站点", "电信站点", "联通站点"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) sites.sitesList.getChildAt(i).findViewById(R.id.site_name)).getText().toString());
        }

        // speed test: the live sites answer with a time, the closed port with "--"
        sites.findViewById(R.id.sites_velocimetry).performClick();
        // Polls until every row's ping text is non-empty, since results arrive as each connection
        // finishes; 10000 ms bounds the wait.
        assertTrue("no speed test results", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                for (int i = 0; i < 3; i++) {
                    if (((TextView) sites.sitesList.getChildAt(i).findViewById(R.id.site_ping)).getText().length() == 0) {
                        return false;
                    }
                }
                return true;
            }
        }, 10000));
        // Row 2 belongs to the closed port and shows "--"; rows 0 and 1 must be digits only, the
        // measured time.
        assertEquals("--", ((TextView) sites.sitesList.getChildAt(2).findViewById(R.id.site_ping)).getText().toString());
        for (int i = 0; i < 2; i++) {
            String ping = ((TextView) sites.sitesList.getChildAt(i).findViewById(R.id.site_ping)).getText().toString();
            assertTrue(ping, ping.matches("\\d+"));
        }

        // pick the second site: only its radio button is checked, and confirming puts it first
        String before = AppContext.getInstance().getUserStore().getString("site_current");
        View row = sites.sitesList.getChildAt(1);
        // Clicking the row itself, not its radio button, is what selects it.
        row.performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, ((RadioButton) sites.sitesList.getChildAt(i).findViewById(R.id.site_radiobtn)).isChecked());
        }
        // the stand-in's config reply carried the site list (site_cm), so in this run the app takes
        // no other choice: the confirm says a restart is needed and site_current stays as it was
        sites.findViewById(R.id.confirm).performClick();
        // This wait's result is not asserted; the next assertion fails with the actual toast text
        // if none came.
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 2000);
        assertEquals("站点更新，请重启后修改", ShadowToast.getTextOfLatestToast());
        // The screen finishes even though the pick is refused.
        assertTrue(sites.isFinishing());
        assertEquals(before, AppContext.getInstance().getUserStore().getString("site_current"));
        home.close(main);
    }
}
