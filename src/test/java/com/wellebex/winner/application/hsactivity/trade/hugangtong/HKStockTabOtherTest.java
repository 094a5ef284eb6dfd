/*
 * Checks the connect tab screen's 其他 tab: after the gate login for 1-21-39 it clicks that tab's
 * title, reads each row's caption in order, then clicks the first row and checks which activity is
 * started and with which activity_id. The static helpers walk the view tree. openTab finds the
 * title TextView by its text and then the visible TradeQueryListPage among the pager's children.
 * captions joins the first TextView of each adapter row. openTab and captions are public so other
 * screens' tests can reuse them.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.query.TradeQueryListPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The SH-HK connect tab screen (1-21-39): its 其他 tab lists the connect functions the trade
 * function config names for it, and picking 投票申报 there opens the vote declaration screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HKStockTabOtherTest {
    /**
     * Shared by all tests in the class; started and stopped once around them.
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
    public void theOtherTabOpensTheVoteDeclaration() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-tab-other-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39", "10000001", "111111");
        final HKStockTabActivity tab = TradeSteps.start(next, HKStockTabActivity.class);
        ListView list = openTab(tab.findViewById(R.id.tab_view), tab.findViewById(R.id.tab_pager), "其他");
        // The joined string fixes both which functions appear and their order, and row 0 must be
        // 投票申报 for the click below to open the vote screen.
        assertEquals("投票申报, 公司行为申报, 零股卖出, 零股买入", captions(list));

        // A fresh row from getView with a null convertView is handed to performItemClick, which
        // calls the list's item listener as if position 0 were tapped.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Waits up to 5000 ms for the next started activity; null means the click started nothing.
        Intent vote = TradeSteps.nextStarted(tab, 5000);
        assertNotNull("nothing started; screen:\n" + StartApp.screenText(tab), vote);
        assertEquals(HKVoteDeclarationActivity.class.getName(), vote.getComponent().getClassName());
        // The vote screen gets its own job id, a child of the tab's 1-21-39.
        assertEquals("1-21-39-4", vote.getStringExtra("activity_id"));
    }

    /** Clicks the tab title and returns the list of the query list page it shows. */
    public static ListView openTab(View tabView, View pager, String title) {
        // Searches the whole tab view tree; the assertion message names the title that was not
        // found.
        TextView titleView = find(tabView, title);
        assertNotNull(title, titleView);
        titleView.performClick();
        // Runs the work the tab switch posted, so the pager shows the new page before it is
        // searched.
        ShadowLooper.idleMainLooper();
        TradeQueryListPage page = shownPage(pager);
        assertNotNull("no query list page at tab " + title, page);
        return (ListView) page.findViewById(R.id.list);
    }

    public static String captions(ListView list) {
        StringBuilder text = new StringBuilder();
        // Rows are built from the adapter rather than taken from the ListView's children, so rows
        // that are off screen are counted too; an empty adapter gives an empty string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView caption = firstText(list.getAdapter().getView(i, null, list));
            // The separator goes before every caption but the first, and a row without a TextView
            // adds an empty caption, so positions stay aligned: three rows with the middle one
            // blank give "a, , c".
            text.append(i > 0 ? ", " : "").append(caption == null ? "" : caption.getText());
        }
        return text.toString();
    }

    private static TradeQueryListPage shownPage(View pager) {
        // Only direct children of the pager are checked, and the first one that isShown wins; a
        // pager that is not a ViewGroup gives null.
        for (int i = 0; pager instanceof ViewGroup && i < ((ViewGroup) pager).getChildCount(); i++) {
            View child = ((ViewGroup) pager).getChildAt(i);
            if (child instanceof TradeQueryListPage && ((TradeQueryListPage) child).isShown()) {
                return (TradeQueryListPage) child;
            }
        }
        return null;
    }

    private static TextView find(View root, String text) {
        // contentEquals compares by characters, so styled text still matches. The search is
        // depth-first with the root first, so the first match in child order is returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView firstText(View root) {
        // The first TextView found depth-first, the root included, is taken as the row's caption.
        if (root instanceof TextView) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
