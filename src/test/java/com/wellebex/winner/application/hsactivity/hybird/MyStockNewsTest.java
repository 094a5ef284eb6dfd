package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.InfoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "My-stock news (1-45)": a security added to my stocks on its detail, the my-stocks
 * tab's 新闻 button opens the my-stock news page (the configured mystock_url with the my-stock
 * codes), which the stand-in serves with the info centre's news of those securities.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStockNewsTest {
    /**
     * Shared by the class; created before all tests and stopped after them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Stays null if startStandIns threw.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void newsButtonOpensTheNewsOfTheMyStocks() throws Exception {
        TradeBook.Security s = standIns.getGateway().getBook().getSecurity("000002");
        // The title holds the security's name and code, e.g. "name(000002)召开股东大会", so the news
        // page can be matched on it.
        InfoDesk.Article news = standIns.getGateway().getInfo().publish("HA0202", s.name + "(" + s.code + ")召开股东大会", "股东大会审议通过年度报告。");

        HsMainActivity main = QuoteJobs.home(standIns);
        // The detail screen is opened by code and market type.
        Navigator.openStockDetail(main, new StockPosition(new ItemKey(s.code, s.marketType)));
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        // Waits up to 20000 ms for the detail to show the name and the add label.
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name, "添加自选"));
        // The add/delete toggle; its label changing to 删除自选 proves the stock was added.
        detail.findViewById(R.id.bmenu_addordel).performClick();
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 5000, "删除自选"));

        main = QuoteJobs.back(detail);
        // The 自选 button is searched only in the bottom bar, among shown views.
        View myStocks = find(main.findViewById(R.id.main_down_layout), "自选");
        assertNotNull("no 自选 button", myStocks);
        myStocks.performClick();
        assertTrue("screen: " + StartApp.screenText(main), QuoteJobs.shows(main, 20000, "新闻"));
        // Takes the first shown view in the main window whose text is exactly 新闻.
        find(main.getWindow().getDecorView(), "新闻").performClick();
        MyStockWebViewActivity page = QuoteJobs.started(main, MyStockWebViewActivity.class);

        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue("loaded: " + url, url != null && url.startsWith(standIns.getHttp().getBaseUrl() + "/web/mystock.html?stock_code=")
                && url.contains(s.code));
        String html = WebPages.fetch(url);
        assertTrue(html, html.contains(news.title));
    }

    /**
     * A depth-first search in child order that returns the first shown TextView whose text equals
     * the given string, or null. contentEquals compares styled text by its characters, and buttons
     * match too because Button extends TextView.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A depth-first search that returns the first view of the given type, the root itself
     * included, or null.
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
