/*
 * Checks that the home icon 股票学堂, loaded from the platform menus, opens its http link in the web
 * container 1-825, and that a lesson's PDF handout opens in the viewer. The page's handout link is
 * taken from the fetched HTML. The test probes that URL for its type and length, as the WebView
 * would before a download, and calls the page's download listener directly. It then clicks the
 * progress bar to start the download and waits for the viewer and its pages. icon() finds an icon
 * layout by its title text.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Generic web page" (1-825): with the platform's menus (platform_data_fetch_type 2) the
 * home page shows the icon menu that the HTTP stand-in's appmenu lists; its 股票学堂 icon carries an
 * http link, which JumpHelper opens in the web container 1-825 on the stand-in's page. A lesson's
 * handout link is a PDF: the web container's download panel fetches it and PDFViewActivity shows its
 * two pages (drawn by the pdfium stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class StockSchoolPageTest {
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
    public void theHomeIconsLinkOpensItsPageInTheWebContainerAndAHandoutInThePdfViewer() throws Exception {
        // Set before the home screen is built, so startup already fetches the platform menus.
        standIns.getGateway().putConfig("platform_data_fetch_type", "2");
        final HsMainActivity main = HomeJobs.home(standIns);
        // The icon appears only after the menu list arrives, so the test polls for up to 15000 ms.
        assertTrue("no 股票学堂 icon; screen:\n" + StartApp.screenText(main), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return icon(main.getWindow().getDecorView(), "股票学堂") != null;
            }
        }, 15000));
        icon(main.getWindow().getDecorView(), "股票学堂").performClick();
        final WebViewGeneralActivity page = HomeJobs.started(main, WebViewGeneralActivity.class);
        assertEquals("1-825", page.getIntent().getStringExtra("activity_id"));
        String url = standIns.getHttp().getBaseUrl() + "/web/stock_school.html";
        // The link is passed as the intent's url extra and loaded unchanged.
        assertEquals(url, page.getIntent().getStringExtra("url"));
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // Matches the first list item whose text is followed by a link ending in .pdf; group 1 is
        // the href, which is later appended to the base URL as a path.
        Matcher link = Pattern.compile("<li>[^<]+<a href=\"([^\"]+\\.pdf)\"").matcher(WebPages.fetch(url));
        assertTrue("the page lists no lesson with a handout", link.find());

        // the WebView's part: the link's answer is a PDF, handed to the page's download listener with its length
        String pdf = standIns.getHttp().getBaseUrl() + link.group(1);
        // A plain request to the handout, used to learn its type and length the way the WebView
        // would.
        HttpURLConnection c = (HttpURLConnection) new URL(pdf).openConnection();
        assertEquals("application/pdf", c.getContentType());
        long length = c.getContentLengthLong();
        c.disconnect();
        // The user agent and content disposition are passed empty; only the URL, MIME type and
        // length carry information.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(pdf, "", "", "application/pdf", length);
        // Once the download is offered, the web view is hidden and the progress text starts with
        // 下载PDF(.
        assertEquals(View.GONE, page.webView.getVisibility());
        assertTrue(page.progressText.getText().toString(), page.progressText.getText().toString().startsWith("下载PDF("));

        page.progressBar.performClick();
        // peek leaves the intent in place, so HomeJobs.started can still take it next.
        assertTrue("the download opened no viewer", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        }, 10000));
        final PDFViewActivity viewer = HomeJobs.started(page, PDFViewActivity.class);
        // The page count is polled because the viewer loads the file after it starts.
        assertTrue("the viewer shows no pages", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return viewer.pdfView.getPageCount() > 0;
            }
        }, 10000));
        assertEquals(2, viewer.pdfView.getPageCount());
    }

    /** The clickable layout of the home icon titled {@code title}, or null. */
    private static View icon(View view, String title) {
        // Only a shown icon layout whose home_icon_text equals the title matches. Any other view,
        // including an icon layout with another title, is searched through its children in order.
        if (view.getId() == R.id.home_icon_layout && view.isShown()) {
            TextView text = (TextView) view.findViewById(R.id.home_icon_text);
            if (text != null && title.equals(text.getText().toString())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = icon(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
