/*
 * Walks the trade-settings page through editing its shortcuts and then through opening a
 * function's menu list and screen. The gate must route the login to TradeMoreSettingActivity,
 * which an ActivityController runs so the test can later pause and resume it. In edit mode,
 * tapping the function's icon adds it to selectedItems. Pausing the page must store that selection
 * in the user cache. Outside edit mode, clicking the same row starts the menu list, whose item
 * started through onItemSelected must lead to STAdequacyQuery.
 */
package com.wellebex.winner.trade.bus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.menu.ListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.menu.MenuListFragment;
import com.wellebex.winner.tradeaccount.TradeMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "More trade settings" (1-21-62) and "Trade menu list" (1-21-63): the settings page lists
 * the trade config's function groups; in edit mode a function's icon adds it to the shortcuts,
 * which are kept when the page goes; outside edit mode a function opens its menu list, whose item
 * opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeMoreSettingTest {
    /**
     * Shared by the class and started only once for it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Guards cleanup when starting the StandIns failed.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aFunctionIsAddedToTheShortcutsAndItsMenuListOpensItsScreen() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "more-setting-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-62", "10000001", "111111");
        // Checks that the gate hands the login on to the settings page.
        assertEquals(TradeMoreSettingActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept instead of only the activity, because the test later pauses and
        // resumes the page through it.
        ActivityController<TradeMoreSettingActivity> controller = Robolectric.buildActivity(TradeMoreSettingActivity.class, next).setup();
        TradeMoreSettingActivity page = controller.get();
        ShadowLooper.idleMainLooper();
        // The trade config must yield exactly one function group, and its child at index 1 is the
        // function this test edits.
        assertEquals(1, page.expandableAdapter.getGroupCount());
        assertEquals("适当性管理", page.expandableAdapter.getChildItem(0, 1).caption);

        // 编辑, then the icon of 适当性管理 adds it; 完成 ends the edit and leaving keeps it
        page.confirmText.performClick();
        // The confirm text toggles edit mode, and in edit mode it reads 完成.
        assertTrue(page.editMode);
        assertEquals("完成", page.confirmText.getText().toString());
        // Builds a fresh row for group 0, child 1, so its icon can be clicked outside a laid-out
        // list.
        View row = page.expandableAdapter.getChildView(0, 1, true, null, new FrameLayout(page));
        row.findViewById(R.id.image_view).performClick();
        assertEquals(1, page.selectedItems.size());
        // The stored item is named by its function id, not its caption.
        assertEquals("1-21-4-27", page.selectedItems.get(0).getName());
        page.confirmText.performClick();
        assertEquals("编辑", page.confirmText.getText().toString());
        // Pausing is what must save the selection; with one item, the cache holds just that
        // function id.
        controller.pause();
        assertEquals("1-21-4-27", AppContext.getInstance().getUserManager().getCache().getString("trade_more_setting", ""));
        // Resumes the page so the list click below reaches a running activity.
        controller.resume();

        // outside edit mode the function opens its menu list (1-21-63), whose row opens the screen
        int flat = 2; // the group row, then its children
        ((android.widget.ExpandableListView) page.findViewById(R.id.expandable_list_view)).performItemClick(row, flat, 0);
        ShadowLooper.idleMainLooper();
        // Takes the Intent the page started next, within a 5000 limit.
        Intent toList = TradeSteps.nextStarted(page, 5000);
        assertEquals("1-21-63", toList.getStringExtra("activity_id"));
        assertEquals("1-21-4-27", toList.getStringExtra("function_id"));
        ListActivity list = TradeSteps.start(toList, ListActivity.class);
        MenuListFragment fragment = (MenuListFragment) list.getFragmentManager().findFragmentById(R.id.main_fl);
        assertNotNull(fragment);
        // The menu list for this function must show two rows.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) fragment.getView()).getAdapter().getItemCount());
        // the row the user taps hands its item to the screen, as MenuAdapter does
        TradeMenuItem query = AppContext.getInstance().getQuoteCache().getTabItems("general", "1-21-4-27", null).get(1);
        assertEquals("查询风险承受能力等级", query.caption);
        StartApp.idleFor(600);
        list.onItemSelected(query);
        ShadowLooper.idleMainLooper();
        // Launching the Intent started by the list as STAdequacyQuery completes the chain from
        // menu row to screen.
        TradeSteps.start(TradeSteps.nextStarted(list, 5000), STAdequacyQuery.class);
    }
}
