/*
 * Opens a share's detail, uses the bottom bar's 更多 menu to open the related-sector screen, and
 * checks that every sector the gateway's desk gives for 000002 is listed. The expected names are
 * read from the desk before the app runs, so the test follows whatever sectors the desk holds.
 * Each click goes through performClick and is asserted, so a missing listener fails at the step
 * where it happens.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.QuoteBoard;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.base.items.BottomMenuView;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "A stock's related sectors (1-6-6)": from a security's detail the 关联板块 item of its
 * bottom bar's 更多 menu opens the related-sector screen, which asks the gateway's quote module
 * for the sectors the security belongs to (5012) and lists them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockBlockTest {
    /**
     * Shared by the class; null if startStandIns throws, hence the null check on stop.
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
    public void listsTheSectorsTheSecurityBelongsTo() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Security s = book.getSecurity("000002");
        // own is the expected sector list for the test, read straight from the gateway's stock
        // desk.
        List<QuoteBoard.Block> own = standIns.getGateway().getStockDesk().blocksOf(s.code);

        HsMainActivity main = QuoteJobs.home(standIns);
        Navigator.openStockDetail(main, new StockPosition(new ItemKey(s.code, s.marketType)));
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        // The name on screen shows the detail's quote has arrived before the bottom bar is used.
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name));

        BottomMenuView bar = (BottomMenuView) detail.findViewById(R.id.bottomMenuView);
        // performClick returns true only when a click listener is set, so this also checks the
        // button is wired.
        assertTrue("no more button", bar.findViewById(R.id.bmenu_more).performClick());
        // The most recent popup the application has shown must be the 更多 menu just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu shown", menu != null && menu.isShowing());
        // As above, a true result means the 关联板块 item has a click listener.
        assertTrue("no 关联板块 item", menu.getContentView().findViewById(R.id.widget_menu_guanlianbankuai).performClick());
        StockBlockActivity blocks = QuoteJobs.started(detail, StockBlockActivity.class);

        // The desk's sectors are turned into names in list order for the shows check.
        String[] names = new String[own.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = own.get(i).name;
        }
        boolean shown = QuoteJobs.shows(blocks, 20000, names);
        StartApp.saveScreen(blocks, new File("target/screenshots/stock-blocks.png"));
        String screen = StartApp.screenText(blocks);
        // names.length > 0 is required so that an empty desk list, which leaves nothing to look
        // for, cannot pass.
        assertTrue("screen: " + screen, shown && names.length > 0);
        // Any text containing 银行 fails, so neither a sector name nor anything else on this screen
        // may contain it.
        assertFalse("a sector the security is not in: " + screen, screen.contains("银行"));
    }
}
