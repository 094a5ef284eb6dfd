package com.wellebex.winner.application.hsactivity.quote.winners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.stubs.WinnersDesk;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Dragon-tiger list (龙虎榜, 1-6-8)": on a security's composite screen the 龙虎榜 tab asks
 * the cloud info service (with the app's cloud token) for the security's latest listing, and its
 * 详情 opens the dragon-tiger screen with the buying and selling departments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WinnersListTest {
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
    public void detailOfTheCompositesListingShowsItsDepartments() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");
        standIns.getHttp().getWinners().publish(s.code, s.name, "20261211", "日涨幅偏离值达7%",
                Arrays.asList(new WinnersDesk.Department("东方路证券营业部", 52000000, 1000000)),
                Arrays.asList(new WinnersDesk.Department("南京西路证券营业部", 800000, 31000000)));

        HsMainActivity main = QuoteJobs.home(standIns);
        StockPosition position = new StockPosition(new ItemKey(s.code, s.marketType));
        Navigator.openStockDetail(main, position);
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name));
        Navigator.navigateWithStock(detail, "1-6-1", position);
        ColligateActivity composite = QuoteJobs.started(detail, ColligateActivity.class);
        // the composite's quote has come (best bid and ask either side of the last price)
        assertTrue("screen: " + StartApp.screenText(composite), QuoteJobs.shows(composite, 20000, s.name, "36.11", "36.13"));

        // the start fetched the cloud token
        long deadline = System.currentTimeMillis() + 20000;
        while (AppContext.getInstance().getUserManager().getCacheManager().getString("cloud_server_token", null) == null
                && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View more = openListing(composite);
        more.performClick();
        WinnersListActivity list = QuoteJobs.started(composite, WinnersListActivity.class);
        boolean shown = QuoteJobs.shows(list, 20000, "东方路证券营业部", "南京西路证券营业部");
        StartApp.saveScreen(list, new File("target/screenshots/winners-list.png"));
        assertTrue("screen: " + StartApp.screenText(list), shown);

        // a net sell: bought 1,000,000 and sold 2,234,567, shown as 123 (in units of 10,000, rounded)
        TradeBook.Security other = book.getSecurity("600000");
        standIns.getHttp().getWinners().publish(other.code, other.name, "20261211", "日跌幅偏离值达7%",
                Arrays.asList(new WinnersDesk.Department("东方路证券营业部", 1000000, 0)),
                Arrays.asList(new WinnersDesk.Department("南京西路证券营业部", 0, 2234567)));
        Navigator.navigateWithStock(list, "1-6-1", new StockPosition(new ItemKey(other.code, other.marketType)));
        composite = QuoteJobs.started(list, ColligateActivity.class);
        assertTrue("screen: " + StartApp.screenText(composite), QuoteJobs.shows(composite, 20000, other.name, "10.49", "10.51"));
        more = openListing(composite);
        assertEquals("123", ((TextView) composite.findViewById(R.id.TV_net_balance)).getText().toString());
        more.performClick();
        list = QuoteJobs.started(composite, WinnersListActivity.class);
        assertTrue("screen: " + StartApp.screenText(list), QuoteJobs.shows(list, 20000, "净卖出"));
        assertEquals("123", ((TextView) list.findViewById(R.id.TV_net_balance)).getText().toString());

        // turning the device recreates the screen, which shows the same listing again
        WinnersListActivity turned = Robolectric.buildActivity(WinnersListActivity.class, list.getIntent()).setup().recreate().get();
        assertTrue("screen: " + StartApp.screenText(turned), QuoteJobs.shows(turned, 20000, "净卖出"));
        assertEquals("123", ((TextView) turned.findViewById(R.id.TV_net_balance)).getText().toString());
    }

    /** Presses 龙虎榜 on the composite and waits for its listing's "more" link. */
    private static View openListing(ColligateActivity composite) throws InterruptedException {
        composite.findViewById(R.id.BT_winners_list).performClick();
        View more = null;
        long deadline = System.currentTimeMillis() + 20000;
        while ((more == null || !more.isShown()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            more = composite.findViewById(R.id.TV_winners_list_more);
            Thread.sleep(50);
        }
        assertTrue("no listing shown: " + StartApp.screenText(composite), more != null && more.isShown());
        return more;
    }
}
