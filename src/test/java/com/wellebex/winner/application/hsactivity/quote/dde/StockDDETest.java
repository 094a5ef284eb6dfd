package com.wellebex.winner.application.hsactivity.quote.dde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "DDE list (1-23)" and "money flow of a stock (1-23-1)": the DDE list shows each
 * security's DDX of the day, of 3 and of 10 days and the day's main-force net inflow, in units of
 * 10,000, as the stand-in counts them from the day's trades and the days before; its row opens the
 * security's detail (with the list's securities to page through), and the detail's DDE item
 * (Navigator.openDdeFromActivity, the stock screens' menu item) opens the money-flow screen, which
 * asks the gateway's quote module for the security's DDX (5008) and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockDDETest {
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
    public void ddeShowsTheDdxOfTheStandInsTrades() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Security s = book.getSecurity("600036");
        // the net active buying of the day's trades, in yuan; the screen shows it in units of 10,000
        String ddx = String.format(Locale.US, "%.2f", standIns.getGateway().getStockDesk().ddx(s.code) / 10000);

        HsMainActivity main = QuoteJobs.home(standIns);
        // the DDE page opens on the user's my-stocks, where the stock was put (as the search's add does)
        AppContext.getInstance().getUserStore().addMyStock(new ItemKey(s.code, s.marketType));
        Navigator.navigateTo(main, "1-23");
        QuoteDDEListActivity list = QuoteJobs.started(main, QuoteDDEListActivity.class);
        assertTrue("screen: " + StartApp.screenText(list), QuoteJobs.shows(list, 20000, s.name));
        ListView rows = find(list.findViewById(com.wellebex.stockwinner.ajzq.R.id.HList), ListView.class);
        int row = -1;
        long deadline = System.currentTimeMillis() + 10000;
        while (row < 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (int i = 0; i < rows.getChildCount() && row < 0; i++) {
                if (textOf(rows.getChildAt(i)).contains(s.name)) {
                    row = i;
                }
            }
        }
        assertTrue("no row of " + s.name, row >= 0);
        // name, code, DDX of the day, of 3 and of 10 days, the day's net inflow; then percent and change
        String today = wan(s.code, 1);
        String rowText = textOf(rows.getChildAt(row));
        assertTrue(rowText, rowText.startsWith(s.name + "\n" + s.code + "\n" + today + "\n" + wan(s.code, 3) + "\n" + wan(s.code, 10) + "\n" + today + "\n"));
        rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));
        StockDetailActivity detail = QuoteJobs.started(list, StockDetailActivity.class);
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name));

        Navigator.openDdeFromActivity(detail, (StockPosition) detail.getIntent().getSerializableExtra("stock_key"));
        StockDDEActivity dde = QuoteJobs.started(detail, StockDDEActivity.class);
        boolean shown = QuoteJobs.shows(dde, 20000, ddx);
        StartApp.saveScreen(dde, new File("target/screenshots/stock-dde.png"));
        assertTrue("no DDX " + ddx + " on: " + StartApp.screenText(dde), shown);

        // another security's DDE screen asks its quote and snapshot (36862); 万科A closes below its
        // previous close, so its day's high (15.90) is not its latest price (15.80), which the stock takes
        TradeBook.Security down = book.getSecurity("000002");
        StartApp.idleFor(600);
        Navigator.openDde(dde, new StockPosition(new ItemKey(down.code, down.marketType)));
        StockDDEActivity other = QuoteJobs.started(dde, StockDDEActivity.class);
        deadline = System.currentTimeMillis() + 20000;
        while (other.stock.getCurrentPrice() == 0 && System.currentTimeMillis() < deadline) {
            QuoteJobs.shows(other, 50);
        }
        assertEquals(down.getLastPrice().floatValue(), other.stock.getCurrentPrice(), 0.001f);
    }

    /** the stand-in's DDX over the last days, in units of 10,000 to two places, as the list's cell shows the number */
    private static String wan(String code, int days) {
        double yuan = standIns.getGateway().getStockDesk().ddx(code, days);
        return String.valueOf((float) new BigDecimal(yuan / 10000).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) {
            b.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                b.append(textOf(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
