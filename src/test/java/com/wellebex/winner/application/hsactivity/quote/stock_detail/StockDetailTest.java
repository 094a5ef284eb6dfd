package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import static org.junit.Assert.assertTrue;

import com.wellebex.packet.ItemKey;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Stock detail (1-6)": from the home page the app's own navigation opens a security's
 * detail, which asks the gateway's quote module for the security and shows its quote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockDetailTest {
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
    public void detailShowsTheStandInsQuoteOfTheSecurity() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");
        String change = s.getLastPrice().subtract(s.preClose).toPlainString();
        String percent = s.getLastPrice().subtract(s.preClose).multiply(new BigDecimal(100))
                .divide(s.preClose, 2, RoundingMode.HALF_UP).toPlainString() + "%";

        HsMainActivity main = QuoteJobs.home(standIns);
        StockPosition position = new StockPosition(new ItemKey(s.code, s.marketType));
        Navigator.openStockDetail(main, position);
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);

        boolean shown = QuoteJobs.shows(detail, 20000, s.name, "36.12", change, percent);
        StartApp.saveScreen(detail, new File("target/screenshots/stock-detail.png"));
        assertTrue("screen: " + StartApp.screenText(detail), shown);
    }
}
