/*
 * Tests reordering the home indices on the settings screen and that the new order is saved. The
 * test adds a 1-4-1 cell to desktop_function, opens the screen from the home grid, and checks the
 * rows against home_indexs. It drags the first row onto the third with three synthetic touch
 * events, then delivers a picked stock for the fourth row through a new intent. Finally it presses
 * back and ends the activity, then checks home_indexs for the moved entries and an unchanged
 * count. The ActivityController is kept so the test can drive pause, new intent, resume and
 * destroy on the same activity.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.model.StockPosition;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Customise home widgets / index setting (1-4-1)": the home grid lists what the server's
 * desktop_function names; with 1-4-1 among them, its button opens IndexWidgetSetting, which lists
 * the home indices (home_indexs) named from the gateway's quotes (1039); dragging a row by its right
 * quarter moves it, and leaving the screen saves the new order to home_indexs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexSettingTest {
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
    public void theUserReordersTheHomeIndicesAndTheOrderIsKept() throws Exception {
        // The current value is extended rather than replaced, so the grid keeps its usual cells
        // and gains 首页设置 at the end.
        String grid = AppContext.getInstance().getConfig().getString("desktop_function");
        standIns.getGateway().putConfig("desktop_function", grid + ",1-4-1:首页设置");
        String before = AppContext.getInstance().getConfig().getValue("home_indexs");
        // The starting order is pinned because the saved order checked at the end is derived from
        // it.
        assertTrue(before, before.startsWith("4352-1A0001,4608-2A01,4352-1A0002,"));

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "首页设置");
        assertNotNull("no 首页设置 in the home grid", item);
        item.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the grid item led nowhere", next);
        assertEquals(IndexWidgetSetting.class.getName(), next.getComponent().getClassName());
        assertEquals("1-4-1", next.getStringExtra("activity_id"));
        // The controller is kept so the later lifecycle steps reach this same activity.
        ActivityController<IndexWidgetSetting> screen = Robolectric.buildActivity(IndexWidgetSetting.class, next).setup();
        IndexWidgetSetting setting = screen.get();
        assertTrue("the indices were not named from the quotes; screen: " + StartApp.screenText(setting),
                HomeJobs.shows(setting, 20000, "上证指数", "深证成指"));
        final ListView list = (ListView) setting.findViewById(R.id.edit_mystock_list);
        // The list has one row per comma-separated entry of home_indexs.
        assertEquals(before.split(",").length, list.getAdapter().getCount());
        assertEquals("上证指数", rowName(list, 0));
        assertEquals("深证成指", rowName(list, 1));
        StartApp.saveScreen(setting, new File("target/screenshots/index-setting.png"));

        // drag the first row by its right quarter down onto the third
        ShadowLooper.idleMainLooper();
        View first = list.getChildAt(0);
        View third = list.getChildAt(2);
        assertNotNull("the list is not laid out", third);
        // A point at 90% of the width lies in the row's right quarter, where a press starts a
        // drag.
        float x = list.getWidth() * 0.9f;
        // The touch goes down at the middle of the first row, moves to the middle of the third,
        // and lifts there. The first row ends up third and the rows in between shift up by one.
        touch(list, MotionEvent.ACTION_DOWN, x, (first.getTop() + first.getBottom()) / 2f);
        touch(list, MotionEvent.ACTION_MOVE, x, (third.getTop() + third.getBottom()) / 2f);
        touch(list, MotionEvent.ACTION_UP, x, (third.getTop() + third.getBottom()) / 2f);
        ShadowLooper.idleMainLooper();
        assertEquals("深证成指", rowName(list, 0));
        assertEquals("上证指数", rowName(list, 2));

        // the user picks 浦发银行 for the fourth row: back on the screen, it is asked for and named
        setting.selectedPosition = 3;
        Intent picked = new Intent(setting, IndexWidgetSetting.class);
        picked.putExtra("stock_key", new StockPosition(new ItemKey("600000", 0x1101)));
        // A running activity gets a new intent in the order pause, new intent, resume. Following
        // that order, the screen handles the pick as it would a real return from choosing a stock.
        screen.pause().newIntent(picked).resume();
        assertTrue("the picked stock was not named; row: " + rowName(list, 3), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(rowName(list, 3));
            }
        }, 20000));

        // leaving the screen (back) keeps the order for the home page
        setting.onBackPressed();
        assertTrue(setting.isFinishing());
        // The rest of the lifecycle is driven so that whatever the screen does on stopping and
        // destroying has run before the config is read.
        screen.pause().stop().destroy();
        String after = AppContext.getInstance().getConfig().getValue("home_indexs");
        // The start order 4352-1A0001, 4608-2A01, 4352-1A0002 becomes 4608-2A01, 4352-1A0002,
        // 4352-1A0001 after the drag. The count check shows the pick replaced a row rather than
        // adding one.
        assertTrue(after, after.startsWith("4608-2A01,4352-1A0002,4352-1A0001,"));
        assertEquals(before.split(",").length, after.split(",").length);
    }

    private static String rowName(ListView list, int position) {
        // Rows are built fresh through getView, so this reads the adapter's data even for rows off
        // screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.stock_name)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same instant. The event is recycled once
        // dispatched, since obtain hands out pooled instances.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
