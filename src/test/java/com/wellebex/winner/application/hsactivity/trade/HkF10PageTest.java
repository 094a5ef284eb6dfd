package com.wellebex.winner.application.hsactivity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellebex.packet.ItemKey;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "HK F10" (1-6-7): for an HK stock the F10 screen loads the page its setting
 * f10_source_url_hk names with the stock's code in place of *****, which the HTTP stand-in serves
 * with that company's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class HkF10PageTest {
    /**
     * Shared by the class lifecycle methods and the test. It stays null if startStandIns failed,
     * which is why stopStandIns checks it before stopping.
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
    public void theF10PageOfTheHkStockIsLoaded() throws Exception {
        HsMainActivity main = HomeJobs.home(standIns);
        Intent intent = new Intent();
        intent.putExtra("stock_key", new StockPosition(new ItemKey("00700", 0x2103)));
        Navigator.navigateTo(main, "1-6-7", intent);
        NetVoteMotionGuangDa f10 = HomeJobs.started(main, NetVoteMotionGuangDa.class);

        String url = standIns.getHttp().getBaseUrl() + "/web/hkf10.html?stock_code=00700";
        // The address is checked before the page is fetched, so a wrong URL fails here rather than
        // later as missing page text.
        assertEquals(url, shadowOf(f10.webView).getLastLoadedUrl());
        String page = fetch(url);
        assertTrue(page, page.contains("腾讯控股（00700）") && page.contains("每手股数：100"));
    }

    /**
     * Reads the whole response into memory and decodes it as UTF-8 so the Chinese text checks
     * compare correctly. The stream is closed in finally, even when a read throws.
     */
    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream. The loop stops on any count that is not above
            // zero.
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
