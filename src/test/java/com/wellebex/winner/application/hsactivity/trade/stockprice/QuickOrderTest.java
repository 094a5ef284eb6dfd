/*
 * Checks the web quick-order path: the app must hand the loaded page a login, and an order sent
 * with that login must be accepted by the counter. The test fires the WebView client's
 * page-finished event itself. It then waits for the javascript appCallBack URL and parses its
 * argument as JSON. Next it sends the page's order form as a plain HTTP GET built from those
 * fields. Finally it checks both the reply text and the account's order list, measured against the
 * count taken before launch.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Web quick order" (股票埋单 1-21-55-1): after the trade login WebHomeTradeActivity opens
 * the pre_stock_price_url page; once it has loaded the app fetches the server time and hands the
 * page the encrypted trade login through javascript:appCallBack(...). The page's form, sent with
 * those fields, places the order on the stand-in counter.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest {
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
    public void thePageGetsTheLoginAndItsOrderReachesTheCounter() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // The starting count; the order placed by this test is expected at this index.
        int ordersBefore = account.getOrders().size();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "quick-order-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-55-1", "10000001", "111111");
        WebHomeTradeActivity screen = TradeSteps.start(next, WebHomeTradeActivity.class);
        final WebView web = (WebView) screen.findViewById(R.id.webview).findViewById(R.id.winner_webview);
        String url = standIns.getHttp().getBaseUrl() + "/web/maidan.html";
        // The activity must have pointed the WebView at maidan.html on the HTTP server.
        // getLastLoadedUrl returns the latest URL the shadow recorded.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page has loaded, as the WebView reports to its client
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Each poll advances the main looper by 100 ms so the posted callback can run. The wait
        // ends when the last loaded URL becomes the javascript call, or fails after 15000 ms.
        assertTrue("the page was not called back; last url " + shadowOf(web).getLastLoadedUrl(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // the call back is posted 100 ms after the time arrives
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return shadowOf(web).getLastLoadedUrl().startsWith("javascript:appCallBack(");
            }
        }, 15000));
        // The text between the javascript:appCallBack( prefix and the final closing bracket is a
        // JSON object. Gson turns it into a Map so account_content, password and timeStamp can be
        // copied into the form.
        String call = shadowOf(web).getLastLoadedUrl();
        @SuppressWarnings("unchecked")
        Map<String, Object> login = new Gson().fromJson(call.substring("javascript:appCallBack(".length(), call.length() - 1), Map.class);

        // the page's form: 600000, buy 100 at 10.00, with the fields appCallBack gave it
        String order = standIns.getHttp().getBaseUrl() + "/web/maidan_order.html?stock_code=600000&entrust_bs=1&entrust_price=10.00"
                + "&entrust_amount=100&account_content=" + encode(login.get("account_content")) + "&password="
                + encode(login.get("password")) + "&timeStamp=" + encode(login.get("timeStamp"));
        // Sent straight to the HTTP server without the WebView. The reply body is the page text
        // checked below.
        String result = fetch(order);
        assertEquals(ordersBefore + 1, account.getOrders().size());
        // The order placed by this request, appended after the orders counted at the start.
        TradeBook.Order placed = account.getOrders().get(ordersBefore);
        assertTrue(result, result.contains("委托成功，委托编号：" + placed.entrustNo));
        assertEquals("600000", placed.security.code);
        assertEquals(100, placed.amount);
    }

    /**
     * String.valueOf turns a missing field into the text null instead of throwing. The value is
     * then form-encoded as UTF-8.
     */
    private static String encode(Object value) throws Exception {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Reads the whole response body into memory in 4096-byte chunks and decodes it as UTF-8, which
     * the Chinese result text needs. The stream is closed even when reading throws.
     */
    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
