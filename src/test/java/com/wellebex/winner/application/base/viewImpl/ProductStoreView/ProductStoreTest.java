/*
 * Opens the wealth tab, waits for its first list to show the expected products, then taps one row
 * and checks the detail screen that the tap starts. The steps run in order: launch to the main
 * screen, open page 1-50, poll the rows for up to 15 seconds, find the row holding B00001, click
 * it, catch the started Intent, and build DetailActivity from that Intent. listOf and rowsText are
 * package-visible so that ProductStoreTabsTest can reuse them. collect gathers one row's non-empty
 * texts.
 */
package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.TextView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.productstore.DetailActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.menu.navigation.PageNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Wealth tab (理财)", page 1-50: the main screen opens the product store tab
 * (ProductStoreView), whose first page, the product calendar, asks the gateway's product store
 * (115/720018) for the products it holds and lists them with their risk levels and states; a
 * tapped row opens that product's detail (1-50_1, 115/721002).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductStoreTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // This is null when the start threw, so the stop is skipped and the original error stays
        // visible.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theWealthTabListsTheStoresProducts() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "product-store");
        PageNavigator.getInstance().openView("1-50", null);
        ShadowLooper.idleMainLooper();
        // Fails at once with a clear message if page 1-50 maps to another view, before the slower
        // row checks below.
        assertTrue("the wealth tab did not open", PageNavigator.getInstance().getCurrentView() instanceof ProductStoreView);
        final View tab = PageNavigator.getInstance().getCurrentView().getView();
        assertTrue("no products; rows:\n" + rowsText(tab), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String rows = rowsText(tab);
                // "900001 中低风险 认购期" matches only when the code, risk and state texts come next to
                // each other in that order within one row, since collect joins them with single
                // spaces.
                return rows.contains("900001 中低风险 认购期") && rows.contains("稳健收益1号") && rows.contains("B00001") && rows.contains("银行理财周周盈");
            }
        }, 15000));

        // a tap on a row opens the product's detail (1-50_1), which asks the store for it (115/721002)
        AdapterView<?> list = listOf(tab);
        // The loop keeps the last row that contains B00001, not the first. If no row matches, row
        // stays -1 and that is the position clicked.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder text = new StringBuilder();
            collect(list.getAdapter().getView(i, null, list), text);
            if (text.toString().contains("B00001")) {
                row = i;
            }
        }
        // Clicks by position without a row view; the row index is passed as both the position and
        // the id.
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        // Waits up to 5 seconds for the main screen to start its next screen. The detail is then
        // built from that Intent, so the extras the app set reach DetailActivity.
        android.content.Intent next = TradeSteps.nextStarted(main, 5000);
        final DetailActivity detail = TradeSteps.start(next, DetailActivity.class);
        assertTrue("no detail; screen:\n" + StartApp.screenText(detail), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String screen = StartApp.screenText(detail);
                return screen.contains("合作银行发行的银行理财周周盈") && screen.contains("中低风险");
            }
        }, 15000));
    }

    /**
     * Returns the first AdapterView in depth-first order, the root included, or null if there is
     * none.
     */
    static AdapterView<?> listOf(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = listOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of each row that the lists under the view make, one row a line. */
    static String rowsText(View view) {
        StringBuilder text = new StringBuilder();
        // For a list, the rows come from its adapter rather than its child views, so rows scrolled
        // off screen are read too; each row is built anew with a null convertView.
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) view), text);
                text.append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(rowsText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Empty texts are skipped, so a row reads as its shown values separated by single spaces,
        // for example "900001 中低风险 认购期 ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
