/*
 * Follows a Hong Kong stock's news from its detail screen to the stock news screen. The test
 * publishes an article about the stock, opens its detail and finds the first WebView, which is the
 * news tab. It checks the tab's loaded URL and fetches that page over HTTP, because Robolectric's
 * WebView runs no script. It takes the first bridge link from the page and calls the registered
 * interactObj bridge with the link's address, as the page script would on a tap. Finally it checks
 * that the started screen loaded that address and that the address serves the article.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellebex.stubs.InfoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hybird.JsFunction;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.packet.ItemKey;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Stock news (1-92)": the detail of a Hong Kong stock shows its web tabs (the HK F10
 * source is set), the first of which, 资讯, loads the stock news page of stock_info_url for the
 * stock; the page lists the info centre's news about it, and a tapped item hands its address
 * through the page bridge (interactObj.forwardUrl) to the stock news screen, which loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class StockNewsTest {
    /**
     * Started once for the class; null if startup threw, hence the check in the teardown.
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
    public void aNewsItemOfTheDetailsNewsTabOpensInTheStockNewsScreen() throws Exception {
        TradeBook.Security s = standIns.getGateway().getBook().getSecurity("00388");
        // The title carries the stock's name and code, e.g. its name followed by (00388); only the
        // first news link of the page is checked below, so this article must be listed first.
        InfoDesk.Article news = standIns.getGateway().getInfo().publish("HA02", s.name + "(" + s.code + ")公布季度业绩",
                "季度收入同比增长一成，董事会宣派中期股息。");

        HsMainActivity main = QuoteJobs.home(standIns);
        Navigator.openStockDetail(main, new StockPosition(new ItemKey(s.code, s.marketType)));
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name));

        // the news tab's page: the stock's news, each item opening through the page bridge
        WebView tab = find(detail.getWindow().getDecorView(), WebView.class);
        // A null result means the decor view tree holds no WebView at all.
        assertNotNull("no web tab; screen:\n" + StartApp.screenText(detail), tab);
        String url = shadowOf(tab).getLastLoadedUrl();
        // The url null check comes first, so startsWith is never called on null; both the
        // stock_code prefix and the scon=news_stock parameter must be present.
        assertTrue("loaded: " + url, url != null && url.startsWith(standIns.getHttp().getBaseUrl() + "/web/stock_info.html?stock_code=" + s.code)
                && url.contains("scon=news_stock"));
        // The page is read over HTTP, because the shadow WebView only records the URL it was
        // given.
        String list = fetch(url);
        // Group 1 is the address in single quotes passed to forwardUrl, and group 2 is the link
        // text up to the next '<'; for interactObj.forwardUrl('A')">T< they are A and T.
        Matcher item = Pattern.compile("interactObj\\.forwardUrl\\('([^']+)'\\)\">([^<]+)<").matcher(list);
        // find() stops at the first link, so only the first listed item is compared with the
        // published title.
        assertTrue(list, item.find());
        assertTrue(item.group(2), item.group(2).equals(news.title));

        // the tap: the page's script calls the bridge with the item's address
        ((JsFunction) shadowOf(tab).getJavascriptInterface("interactObj")).forwardUrl(item.group(1));
        // The bridge's start request is recorded against the detail activity, so the next started
        // screen is taken from there.
        StockInformationMoreActivity screen = QuoteJobs.started(detail, StockInformationMoreActivity.class);
        WebView page = find(screen.getWindow().getDecorView(), WebView.class);
        // The new screen must have loaded exactly the address the bridge was handed, not one
        // rebuilt from it.
        assertTrue(shadowOf(page).getLastLoadedUrl(), item.group(1).equals(shadowOf(page).getLastLoadedUrl()));
        // Fetching the address confirms that it serves the published article's title and body.
        String article = fetch(item.group(1));
        assertTrue(article, article.contains(news.title) && article.contains(news.content));
    }

    /**
     * Reads the whole response in 4096-byte chunks until read returns -1 at the end of the stream,
     * then decodes the bytes as UTF-8. The finally block closes the stream even when reading
     * throws.
     */
    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Searches depth-first, the view itself before its children and children in index order. It
     * returns the first view of the type, or null when the tree holds none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
