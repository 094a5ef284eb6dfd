/*
 * Opens the trade tab from the bottom bar and taps its 买入 cell twice. The first tap, before the
 * trade login, leads to LoginActivity; a submitted login then goes on to the buy tab. The second
 * tap, after the login, opens the buy tab directly. Between the two taps, the test checks the grid
 * cells and checks that every general-module function from the quote cache shows on the tab,
 * except those that sit in the grid. Started Intents are caught with TradeSteps.nextStarted and
 * turned into activities with TradeSteps.start, so each screen is built from the Intent the app
 * itself produced.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.trade.HsTradeMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Trade home tab" (bottom tab 交易, page "trade"): the tab shows the trade grid and, under
 * it, the functions trade_function_config lists for the general module. Tapping 买入 before the
 * trade login goes through LoginActivity to the buy tab of 1-21-4; after the login the same tap
 * opens the buy tab straight away.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeHomeTabTest {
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
    public void theTradeTabListsTheConfiguredFunctionsAndItsBuyCellOpensTheBuyTab() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "trade-home-test");
        // tradeButton throws an AssertionError instead of returning null, so a missing tab fails
        // here with its own message.
        tradeButton(main).performClick();
        ShadowLooper.idleMainLooper();
        // The current view is read only after the looper has idled, because the click's page
        // change takes effect when the looper runs.
        assertTrue("the trade tab did not open", PageNavigator.getInstance().getCurrentView() instanceof TradeHomeView);
        TradeHomeView page = (TradeHomeView) PageNavigator.getInstance().getCurrentView();

        // before the login, 买入 goes to the trade login, which goes on to the buy tab
        Button buy = buttonNamed(page.getView(), "买入");
        assertNotNull("no 买入 cell; tab shows " + texts(page.getView()), buy);
        buy.performClick();
        ShadowLooper.idleMainLooper();
        Intent toLogin = TradeSteps.nextStarted(main, 5000);
        LoginActivity login = TradeSteps.start(toLogin, LoginActivity.class);
        // The login Intent carries its onward screen in next_activity_id; the later Intent carries
        // it as activity_id.
        assertEquals("1-21-4-1", toLogin.getStringExtra("next_activity_id"));
        TradeSteps.submitLogin(login, "10000001", "111111");
        // Waits up to 20 seconds for the login screen to start its next screen; null means nothing
        // started in time.
        Intent next = TradeSteps.nextStarted(login, 20000);
        assertNotNull("no screen after the login; screen:\n" + StartApp.screenText(login), next);
        assertEquals("1-21-4", next.getStringExtra("activity_id"));
        // The default of -1 makes a missing index extra fail instead of passing as 0.
        assertEquals(0, next.getIntExtra("index", -1));
        // The session's fund account shows that the login itself took effect, not only that a
        // screen was started.
        assertEquals("10000001", AppContext.getInstance().getQuoteStore().getCurrentSession().getFundAccount());

        // after the login: the grid, and under it a row for each function trade_function_config
        // lists for the general module (the trade, bank and multi-bank ones sit in the grid)
        List<String> shown = texts(page.getView());
        for (String cell : new String[] { "买入", "卖出", "撤单", "持仓", "查询" }) {
            assertTrue(cell + " missing from " + shown, shown.contains(cell));
        }
        List<String> rows = new ArrayList<String>();
        for (com.wellebex.winner.tradeaccount.TradeMenuItem function : AppContext.getInstance().getQuoteCache().getFunctionsInGroup("general", "main_function")) {
            if (!function.name.equals("1-21-4") && !function.name.equals("1-21-6") && !function.name.equals("1-21-7")) {
                // Each caption is compared as a whole string, so it must appear as one TextView's
                // trimmed text.
                rows.add(function.caption);
            }
        }
        // Guards against an empty configuration, which would let the loop below pass without
        // checking anything.
        assertFalse(rows.isEmpty());
        for (String row : rows) {
            assertTrue(row + " missing from " + shown, shown.contains(row));
        }

        // and 买入, tapped a moment later (the app drops a second jump to the same screen within
        // 500 ms), now opens the buy tab of 1-21-4 without another login
        StartApp.idleFor(1000);
        buttonNamed(page.getView(), "买入").performClick();
        ShadowLooper.idleMainLooper();
        Intent again = TradeSteps.nextStarted(main, 5000);
        assertNotNull("买入 opened nothing after the login", again);
        // Index 0 again selects the buy tab; this time the Intent comes from the main screen with
        // no login in between.
        assertEquals(0, again.getIntExtra("index", -1));
        HsTradeMainActivity trade = TradeSteps.start(again, HsTradeMainActivity.class);
        // The code entry box is used as a marker that the buy tab's content was actually built.
        assertNotNull("the buy tab has no code box; screen:\n" + StartApp.screenText(trade), trade.findViewById(R.id.code_et));
        assertEquals("1-21-4", again.getStringExtra("activity_id"));
        assertTrue(StartApp.screenText(trade), StartApp.screenText(trade).contains("买入"));
    }

    /**
     * Unlike bottomTab in QuoteHubTest, this does not check for null, so a missing bar throws
     * NullPointerException before the loop.
     */
    private static Button tradeButton(HsMainActivity main) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof Button && child.getTag() instanceof IconMenuItem && "trade".equals(((IconMenuItem) child.getTag()).getTag())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no 交易 button in the bottom bar");
    }

    /**
     * Searches depth first, a view before its children; returns null when no Button's trimmed text
     * equals the label.
     */
    private static Button buttonNamed(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString().trim())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = buttonNamed(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Visibility is checked per view, so a VISIBLE child of a hidden parent is still
        // collected; empty texts are skipped after trimming.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            String t = ((TextView) v).getText().toString().trim();
            if (t.length() > 0) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
