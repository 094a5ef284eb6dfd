/*
 * Adds an unreachable second site to the config, probes every listed site from the address page,
 * then picks the unreachable one twice: once before and once after clearing the site-offer
 * singleton. The probe finishes asynchronously, so the test polls through StartApp.idleUntil until
 * the page's siteMap holds both addresses or 15 s pass. Rows are read by building fresh views from
 * the list's adapter, whose positions and count include any header views.
 */
package com.wellebex.winner.userinfo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import com.wellebex.winner.helper.SiteOfferManager;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Address" (settings, 站点选择): the page lists the configured sites; 测速 probes each, a
 * site that answers shows its time in ms and one that does not shows "--"; picking a site puts it
 * first in the stored site list, for the next start; on the start at which the server's config
 * has just changed the sites, a pick asks for a restart instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectTest {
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
    public void probingShowsEachSitesTimeAndPickingOneStoresItFirst() throws Exception {
        HsMainActivity main = HomeJobs.home(standIns);
        // a second site, on a port of this machine where nothing listens (site ports are shorts)
        ServerSocket free = new ServerSocket(standIns.getGatewayPort() + 3);
        // The bind above throws if gateway port plus 3 is already in use, so the site is never
        // pointed at a live server; the socket is then closed, leaving the port free.
        int port = free.getLocalPort();
        free.close();
        final String closed = "127.0.0.1:" + port + ":" + port + ":" + port + ":" + port;
        AppContext.getInstance().getConfig().setValue("site_un", closed);

        main.findViewById(R.id.set_button).performClick();
        SettingSystemActivity settings = HomeJobs.started(main, SettingSystemActivity.class);
        settings.findViewById(R.id.SIV_address).performClick();
        final AddressSelectActivity page = HomeJobs.started(settings, AddressSelectActivity.class);
        final ListView list = (ListView) page.findViewById(R.id.lv_general);
        assertEquals(3 + list.getHeaderViewsCount(), list.getAdapter().getCount());

        page.findViewById(R.id.TV_right).performClick();
        final String gateway = standIns.getGateway().getSiteAddress();
        // The anonymous Check reads page, closed and gateway, which is why those locals are
        // declared final.
        boolean probed = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return page.siteMap.containsKey(closed) && page.siteMap.containsKey(gateway);
            }
        }, 15000);
        assertTrue("no probe times: " + page.siteMap, probed);
        assertEquals(gateway, page.siteList.get(0).getAddress());
        assertEquals("--", time(list, 3));
        assertTrue(time(list, 1), time(list, 1).matches("\\d+"));

        // on this first start the server's config has just updated the sites: a pick waits for a restart
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals("站点更新，请重启后修改.", ShadowToast.getTextOfLatestToast());
        // after a restart (a new process has no site-offer state) the pick is stored
        Field instance = SiteOfferManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        // Running the main looper's queued work lets what the pick posted finish before the toast
        // and the store are read.
        ShadowLooper.idleMainLooper();
        assertEquals("重启软件后生效.", ShadowToast.getTextOfLatestToast());
        String stored = AppContext.getInstance().getUserStore().getString("site_current");
        // The stored value is a comma-separated site list, and the picked entry must be its first
        // item.
        assertTrue(stored, stored.startsWith(closed + ","));
    }

    /**
     * Passing a null convertView makes the adapter inflate a new row, so the text reflects the
     * adapter's data now rather than a row the ListView laid out earlier.
     */
    private static String time(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.TV_time)).getText().toString();
    }
}
