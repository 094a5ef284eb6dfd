package com.wellebex.winner.application.hsactivity.home.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.QuoteSnapshot;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Home page dashboard (page 1-4)": behind the licence the home page asks the gateway's
 * quote module for the configured indices (home_indexs) and shows each one's name, level, change
 * and change percent, as the stand-in computes them from its own securities.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDashboardTest {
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
    public void homeShowsTheIndicesTheStandInComputesFromItsSecurities() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // the Shanghai index follows its A shares: one rises, so the index does
        book.setLastPrice("600000", "11.37");
        book.setLastPrice("000002", "15.12");
        // The snapshot is taken after the price changes, so the levels it computes include them.
        QuoteSnapshot snapshot = standIns.getGateway().getSnapshot();
        // These two market codes appear in decimal in the home_indexs value below (0x1100 = 4352,
        // 0x1200 = 4608).
        QuoteSnapshot.Index sh = snapshot.index(0x1100, "1A0001");
        QuoteSnapshot.Index sz = snapshot.index(0x1200, "2A01");

        final HsMainActivity main = HomeJobs.home(standIns);
        boolean shown = showsBothIndices(main);
        StartApp.saveScreen(main, new File("target/screenshots/home-dashboard.png"));
        assertTrue("screen: " + StartApp.screenText(main), shown);

        Map<String, String[]> items = indexItems(main);
        // The three texts joined by spaces must equal expected's string exactly, signs and two
        // decimals included.
        assertEquals(expected(snapshot, sh), String.join(" ", items.get("上证指数")));
        assertEquals(expected(snapshot, sz), String.join(" ", items.get("深证成指")));

        // the index setting screen keeps only two indices; back on the home page both still show
        AppContext.getInstance().getConfig().setValue("home_indexs", "4352-1A0001,4608-2A01");
        // A pause and then a resume go through the instrumentation, so the home page runs its
        // resume path with the new home_indexs already set.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        boolean kept = showsBothIndices(main);
        assertTrue("screen: " + StartApp.screenText(main), kept);
    }

    /** Waits for the home page to list 上证指数 and 深证成指. */
    private static boolean showsBothIndices(final HsMainActivity main) throws InterruptedException {
        return StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                Map<String, String[]> items = indexItems(main);
                return items.containsKey("上证指数") && items.containsKey("深证成指");
            }
        }, 20000);
    }

    /** level, signed change and signed change percent, as the stand-in's state gives them */
    private static String expected(QuoteSnapshot snapshot, QuoteSnapshot.Index index) {
        // The change is the level minus the base, rounded half-up to two places. The percent is
        // that rounded change times 100 over the base, also to two places. For example, level
        // 3012.345 and base 3000 give change 12.35 and percent 1235/3000 = 0.41166…, which rounds
        // to 0.41, so the result is "3012.35 +12.35 +0.41%". A "+" is added only for a positive
        // change: a negative change already carries its minus, and an unchanged level gives
        // "3000.00 0.00 0.00%".
        BigDecimal level = snapshot.level(index);
        BigDecimal change = level.subtract(index.base).setScale(2, RoundingMode.HALF_UP);
        BigDecimal percent = change.multiply(new BigDecimal(100)).divide(index.base, 2, RoundingMode.HALF_UP);
        String sign = change.signum() > 0 ? "+" : "";
        return level.setScale(2, RoundingMode.HALF_UP).toPlainString() + " " + sign + change.toPlainString()
                + " " + sign + percent.toPlainString() + "%";
    }

    /** name -> (price, change, change percent) of each index item in the home page's index strip */
    static Map<String, String[]> indexItems(HsMainActivity main) {
        // A LinkedHashMap keeps the strip's order, and an item whose name repeats replaces the
        // earlier entry.
        Map<String, String[]> items = new LinkedHashMap<String, String[]>();
        ViewGroup strip = (ViewGroup) main.findViewById(R.id.home_index_vf);
        // A missing strip gives an empty map rather than an exception, so the waiting check simply
        // keeps polling.
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            String name = text(item, R.id.TV_home_index_name);
            // Items with no name or with the "--" placeholder are skipped, so only filled items
            // count.
            if (name.length() > 0 && !"--".equals(name)) {
                items.put(name, new String[] { text(item, R.id.TV_home_index_price),
                        text(item, R.id.TV_home_index_updown), text(item, R.id.TV_home_index_updownprecent) });
            }
        }
        return items;
    }

    private static String text(View item, int id) {
        TextView t = (TextView) item.findViewById(id);
        // A missing view reads as empty text, and trimming drops padding spaces before the
        // comparison.
        return t == null ? "" : t.getText().toString().trim();
    }
}
