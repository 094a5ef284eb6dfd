/*
 * Adds a share dated today, logs in through the gate to the calendar, and waits until the 申购中 page
 * lists it, reusing IPOCalendarTest.pageText. The first row is clicked to start
 * IPOStockDetailActivity. The detail must show the name with its code, the price and a ≤10000 hint
 * on the amount field before 3000 is entered and bought through the confirm dialog. The test then
 * checks that IpoDesk recorded exactly one new subscription for that share and amount, and that
 * the screen's 委托号 shows that subscription's entrustNo.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HttpStandIn;
import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.ipo.views.TodayCalendarListView;
import com.wellebex.winner.views.tab.TabViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "IPO detail" (1-94-1): a share of the calendar's 申购中 tab opens its detail, which shows
 * the calendar's figures and the most the account may subscribe (301); the amount entered is
 * subscribed through the confirm dialog (7764), which the stand-in counter records.
 */
@RunWith(RobolectricTestRunner.class)
public class IPOStockDetailTest {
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
    public void theDetailShowsTheShareAndSubscribesTheAmountEntered() throws Exception {
        standIns.getHttp().addNewShare("嘉元新材", "732155", "18.88", "14000", "XSHG", HttpStandIn.daysFromToday(0), false);
        IpoDesk ipo = standIns.getGateway().getIpo();
        // The count is taken before the run, so the later check holds however many subscriptions
        // the desk already has, and the new one is expected at exactly this index.
        int before = ipo.getSubscriptions().size();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "ipo-detail-test");
        // Login here goes through the gate straight to the calendar, unlike IPOCalendarTest, which
        // navigates from home.
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-14-5", "10000001", "111111");
        final IPOCalendarActivity calendar = TradeSteps.start(next, IPOCalendarActivity.class);
        final TabViewPager pager = (TabViewPager) calendar.findViewById(R.id.tab_pager);
        assertTrue("today's tab did not list the share; screen:\n" + StartApp.screenText(calendar),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        return IPOCalendarTest.pageText(pager, TodayCalendarListView.class).contains("嘉元新材");
                    }
                }, 15000));
        clickFirstRow(pager);
        final IPOStockDetailActivity detail = TradeSteps.start(TradeSteps.nextStarted(calendar, 5000), IPOStockDetailActivity.class);
        assertTrue("no detail or limit; screen:\n" + StartApp.screenText(detail), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(detail);
                // All three must hold at once. Waiting on the hint makes sure the limit is shown
                // before an amount is typed.
                return screen.contains("嘉元新材(732155)") && screen.contains("18.88") && "≤10000".equals(
                        detail.purchaseAmount.getAmountEdit().getHint().toString());
            }
        }, 15000));

        // 3000 is within the ≤10000 shown in the hint.
        detail.purchaseAmount.getAmountEdit().setText("3000");
        detail.findViewById(R.id.purchase_btn).performClick();
        ShadowLooper.idleMainLooper();
        // PurchaseAllTest.latestDialog picks the dialog just shown, and its confirm_btn sends the
        // subscription.
        Dialog confirm = PurchaseAllTest.latestDialog();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(detail), confirm);
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(detail), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The wait ends once 委托号： appears, and its number is checked against the desk
                // below.
                return StartApp.screenText(detail).contains("委托号：");
            }
        }, 15000));

        // Exactly one subscription must have been added by this run.
        assertEquals(before + 1, ipo.getSubscriptions().size());
        IpoDesk.Subscription s = ipo.getSubscriptions().get(before);
        assertEquals("732155", s.share.code);
        assertEquals(3000, s.amount);
        // The shown 委托号 must be the entrustNo the desk gave this subscription.
        assertTrue(StartApp.screenText(detail), StartApp.screenText(detail).contains("委托号：" + s.entrustNo));
    }

    /** Taps the first row of today's list, as its adapter's row click listener takes it. */
    private static void clickFirstRow(ViewGroup pager) {
        AdapterView<?> list = null;
        // The loop condition stops the search at the first TodayCalendarListView child that holds
        // a list.
        for (int i = 0; i < pager.getChildCount() && list == null; i++) {
            if (pager.getChildAt(i) instanceof TodayCalendarListView) {
                list = findList(pager.getChildAt(i));
            }
        }
        assertNotNull("no list", list);
        View row = null;
        // findViewById returns null for items without title_list_items, so the loop goes on until
        // the first item that has one.
        for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
            // the pull-to-refresh list puts its loading header before the rows
            row = list.getAdapter().getView(i, null, list).findViewById(R.id.title_list_items);
        }
        assertNotNull("no row", row);
        // Clicking the row's item view fires the click that starts the detail, and the idle lets
        // that start be recorded for nextStarted.
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AdapterView<?> findList(View view) {
        // Depth-first, returning the first AdapterView met; the AdapterView's own children are not
        // searched.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when the tree holds no AdapterView, and the caller's assertNotNull then
        // fails.
        return null;
    }
}
