/*
 * Adds new shares to the HttpStandIn, opens IPOCalendarActivity through Navigator from the home
 * screen, and checks that each of the three pager pages lists only its own shares. Besides the two
 * shares added here, the test expects 华新科技 and 远航股份 in the other tabs. Each page is picked by its
 * view class rather than its position. Its text is gathered by drawing every adapter row, so the
 * checks read what the adapter would draw even for rows not laid out. A tab is switched by
 * clicking the TabView child whose text is its title; the pager's current item is checked, and
 * then that page's rows are awaited.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HttpStandIn;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.trade.bus.ipo.views.CompleteCalendarListView;
import com.wellebex.winner.trade.bus.ipo.views.FutureCalendarListView;
import com.wellebex.winner.trade.bus.ipo.views.TodayCalendarListView;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "IPO calendar" (1-21-4-14-5, as the home IPO entry opens it): the three tabs 申购中,
 * 未发行 and 未上市 list the new shares the HTTP stand-in has for today, for later days, and
 * issued before today but not listed.
 */
@RunWith(RobolectricTestRunner.class)
public class IPOCalendarTest {
    /**
     * One instance serves every test of the class: it is started before them and stopped after
     * them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // The field is null only when startStandIns threw, and JUnit still calls this method
            // in that case.
            standIns.stop();
        }
    }

    @Test
    public void theCalendarListsTodaysUpcomingAndUnlistedSharesInTheirTabs() throws Exception {
        HttpStandIn http = standIns.getHttp();
        // This share is dated today and not listed, so it belongs in 申购中 alone. Its date string
        // from daysFromToday is reformatted for the check further down.
        http.addNewShare("嘉元新材", "732155", "18.88", "14000", "XSHG", HttpStandIn.daysFromToday(0), false);
        // already listed: in no tab
        http.addNewShare("旧日股份", "002911", "6.10", "9000", "XSHE", HttpStandIn.daysFromToday(-20), true);

        HsMainActivity main = HomeJobs.home(standIns);
        // the home IPO entry (IpoClickListener) opens the calendar this way
        Navigator.navigateTo(main, "1-21-4-14-5");
        // started finds the activity the navigation started and builds it. The idle lets its first
        // loads be posted.
        final IPOCalendarActivity calendar = HomeJobs.started(main, IPOCalendarActivity.class);
        ShadowLooper.idleMainLooper();

        // tabs is used only to find the titles to click, while the pager holds the three pages and
        // tracks the current one.
        TabView tabs = (TabView) calendar.findViewById(R.id.tab_view);
        final TabViewPager pager = (TabViewPager) calendar.findViewById(R.id.tab_pager);

        assertTrue("today's tab did not list the share; screen:\n" + StartApp.screenText(calendar),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        // The page is found by class among the pager's children, so the check
                        // works whatever child order the pager keeps.
                        return pageText(pager, TodayCalendarListView.class).contains("嘉元新材");
                    }
                }, 15000));
        // The text is read again after the wait, so the checks below see the settled list.
        String today = pageText(pager, TodayCalendarListView.class);
        assertTrue(today, today.contains("732155") && today.contains("18.88")
                && today.contains(HttpStandIn.daysFromToday(0).replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3")));
        // Each tab must hold only its own share: the other tabs' shares and the listed one must
        // all be absent.
        assertFalse(today, today.contains("华新科技") || today.contains("远航股份") || today.contains("旧日股份"));

        clickTab(tabs, "未发行");
        // Clicking 未发行 moves the pager to index 1, which is the CompleteCalendarListView page.
        assertEquals(1, pager.getCurrentItem());
        assertTrue("the 未发行 tab did not list the share; screen:\n" + StartApp.screenText(calendar),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        return pageText(pager, CompleteCalendarListView.class).contains("华新科技");
                    }
                }, 15000));
        String upcoming = pageText(pager, CompleteCalendarListView.class);
        assertTrue(upcoming, upcoming.contains("732088") && upcoming.contains("12.50"));
        assertFalse(upcoming, upcoming.contains("嘉元新材") || upcoming.contains("远航股份") || upcoming.contains("旧日股份"));

        clickTab(tabs, "未上市");
        // Clicking 未上市 moves the pager to index 2, which is the FutureCalendarListView page.
        assertEquals(2, pager.getCurrentItem());
        assertTrue("the 未上市 tab did not list the share; screen:\n" + StartApp.screenText(calendar),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        return pageText(pager, FutureCalendarListView.class).contains("远航股份");
                    }
                }, 15000));
        String unlisted = pageText(pager, FutureCalendarListView.class);
        assertTrue(unlisted, unlisted.contains("002988") && unlisted.contains("8.36"));
        assertFalse(unlisted, unlisted.contains("嘉元新材") || unlisted.contains("华新科技") || unlisted.contains("旧日股份"));
    }

    private static void clickTab(TabView tabs, String title) {
        View tab = findText(tabs, title);
        // Fails with the title in the message when no TabView child shows it.
        assertTrue("no tab " + title, tab != null);
        tab.performClick();
        // The idle lets the pager's page change, and any load that change starts, run before the
        // checks.
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        // Depth-first search for an exact text match that returns the first view found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the tree shows the text.
        return null;
    }

    /** The text of the pager's page of the given type, rows as their adapter draws them. */
    static String pageText(ViewGroup pager, Class<?> type) {
        StringBuilder text = new StringBuilder();
        // Every child of the given class is collected, because the pager can hold more pages than
        // the current one and the type is what selects among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                collect(pager.getChildAt(i), text);
            }
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        // An AdapterView is read through its adapter, with each row drawn fresh by getView, so
        // rows not on screen are read too. Its own child views are then skipped, so no row is read
        // twice.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            // A null adapter ends the loop at once and adds nothing.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, list), text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
