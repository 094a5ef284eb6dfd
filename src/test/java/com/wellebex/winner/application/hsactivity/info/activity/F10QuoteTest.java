package com.wellebex.winner.application.hsactivity.info.activity;

import static org.junit.Assert.assertTrue;

import com.wellebex.packet.ItemKey;
import com.wellebex.stubs.F10Desk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "F10 company data (1-6-5)": from a security's detail the F10 item (Navigator.openF10,
 * the stock screens' menu item) opens the F10 screen, which asks the gateway for the security's
 * F10 directory (104/501) and then for its first file (502), and shows the file's text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class F10QuoteTest {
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
    public void f10ShowsTheFirstFileOfTheSecuritysDirectory() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Security s = book.getSecurity("600036");
        List<F10Desk.File> files = standIns.getGateway().getF10().directory(s.code);

        HsMainActivity main = QuoteJobs.home(standIns);
        // The same position is passed to both openStockDetail and openF10, so the F10 screen
        // concerns the same code and market type as the detail.
        StockPosition position = new StockPosition(new ItemKey(s.code, s.marketType));
        Navigator.openStockDetail(main, position);
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        // Waiting for the name makes sure the detail has loaded before F10 is opened from it.
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name));

        Navigator.openF10(detail, position);
        NewF10QuoteActivity f10 = QuoteJobs.started(detail, NewF10QuoteActivity.class);
        // The file text is trimmed so that only its content, without surrounding whitespace, has
        // to appear on the screen.
        boolean shown = QuoteJobs.shows(f10, 20000, files.get(0).text.trim());
        // Saved between the wait and the assertion, so the image exists on failure as well.
        StartApp.saveScreen(f10, new File("target/screenshots/f10.png"));
        assertTrue("screen: " + StartApp.screenText(f10), shown);
    }
}
