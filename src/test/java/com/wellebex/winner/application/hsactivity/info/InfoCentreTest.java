package com.wellebex.winner.application.hsactivity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.InfoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoTitleBinder;
import com.wellebex.winner.application.hsactivity.info.list.InfoServiceAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.model.IconMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "News / info centre (tab 1-18)": the bottom tab 资讯 asks the gateway's info centre for
 * the columns of its site (20018), lists the articles of the first column (20526) newest first,
 * and a tapped article opens its text (20524); another column tapped in the top bar lists its own
 * sub-columns, and a sub-column opens its own articles (1-18-3), all as the stand-in's info desk
 * holds them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoCentreTest {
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
    public void infoTabListsTheDesksArticlesAndOpensOne() throws Exception {
        InfoDesk desk = standIns.getGateway().getInfo();
        // The text varies per run, so the popup can only match this run's article; e.g.
        // 第427期投资者教育… when nanoTime % 1000 is 427.
        String text = "第" + (System.nanoTime() % 1000) + "期投资者教育：理性投资，量力而行。";
        InfoDesk.Article fresh = desk.publish("HA01", "投资者教育专栏", text);
        List<String> wanted = new ArrayList<String>();
        // The expected titles are the desk's own list for HA01, in its order; the screen must show
        // the same list.
        for (InfoDesk.Article a : desk.list(desk.getColumn("HA01").serviceNo)) {
            wanted.add(a.title);
        }

        final HsMainActivity main = HomeJobs.home(standIns);
        Button tab = bottomTab(main, "1-18");
        assertNotNull("no 资讯 tab in the bottom bar", tab);
        tab.performClick();

        final ListView list = (ListView) main.findViewById(R.id.list);
        boolean listed = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list != null && list.getAdapter() instanceof ColligateInfoTitleBinder;
            }
        }, 20000);
        // The screenshot is saved before the assertion, so it exists even when the list never
        // appears.
        StartApp.saveScreen(main, new File("target/screenshots/info-list.png"));
        assertTrue("no article list; screen: " + StartApp.screenText(main), listed);
        assertEquals(wanted, titles(list));
        // The article just published must head the list, which confirms newest-first order.
        assertEquals(fresh.title, wanted.get(0));

        // With a null convertView, getView builds a fresh row; the click is at position 0 with id
        // 0.
        View first = list.getAdapter().getView(0, null, list);
        list.performItemClick(first, 0, 0);
        // A one-element array lets the anonymous Check hand the popup back, since captured locals
        // must be final.
        final PopupWindow[] popup = new PopupWindow[1];
        final String expected = text;
        boolean opened = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The latest popup the application has shown, read again on every poll.
                popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup[0] != null && popup[0].isShowing() && text(popup[0].getContentView()).contains(expected);
            }
        }, 20000);
        assertTrue("the article's text did not open; popup: " + (popup[0] == null ? null : text(popup[0].getContentView())), opened);
        String shown = text(popup[0].getContentView());
        assertTrue(shown, shown.contains(fresh.title));
        // The position label counts the whole column; e.g. 5 articles give 第1条/共5条.
        assertTrue(shown, shown.contains("第1条/共" + wanted.size() + "条"));
        popup[0].dismiss();

        // the user taps the column 市场资讯 in the top bar: its sub-columns replace 公司要闻's articles
        View market = withText(main.findViewById(R.id.item_info_service_table), "市场资讯");
        assertNotNull("no 市场资讯 button; screen: " + StartApp.screenText(main), market);
        market.performClick();
        boolean switched = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() instanceof InfoServiceAdapter;
            }
        }, 20000);
        assertTrue("the list still shows " + list.getAdapter(), switched);
        // 市场资讯 must list exactly these two sub-columns, in this order.
        assertEquals(Arrays.asList("沪市动态", "深市动态"), titles(list));

        // the sub-column 沪市动态 opens its own articles (1-18-3)
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Waits up to 5000 ms for the intent the sub-column's click starts, then builds that
        // screen.
        Intent next = TradeSteps.nextStarted(main, 5000);
        final InfoSerialsActivity serials = TradeSteps.start(next, InfoSerialsActivity.class);
        final List<String> own = new ArrayList<String>();
        for (InfoDesk.Article a : desk.list(desk.getColumn("HA0201").serviceNo)) {
            own.add(a.title);
        }
        assertTrue(own.size() > 0);
        boolean articles = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(serials).contains(own.get(0));
            }
        }, 20000);
        String seen = StartApp.screenText(serials);
        assertTrue("沪市动态's articles not listed; screen: " + seen, articles);
        // The fresh article belongs to HA01, so 沪市动态's list must not show it.
        assertFalse(seen, seen.contains(fresh.title));
    }

    /** The view under root whose text is the given one. */
    private static View withText(View root, String text) {
        // Exact string equality; the first match in depth-first order wins, and buttons count as
        // TextViews.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only direct children of the bottom bar are checked; a tab matches when it is a Button tagged
     * with an IconMenuItem whose tag equals the id, e.g. "1-18".
     */
    private static Button bottomTab(HsMainActivity main, String id) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof Button && v.getTag() instanceof IconMenuItem && id.equals(((IconMenuItem) v.getTag()).getTag())) {
                return (Button) v;
            }
        }
        return null;
    }

    /**
     * Each row is built fresh; its title comes from info_text, or when a row has none, from all of
     * its text trimmed.
     */
    private static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list);
            TextView title = (TextView) item.findViewById(R.id.info_text);
            shown.add(title == null ? text(item).trim() : title.getText().toString());
        }
        return shown;
    }

    /**
     * Appends each TextView's text and a newline, depth-first with a parent's text before its
     * children's.
     */
    private static String text(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
