/*
 * Follows one user from the home grid to choosing a branch office. The test checks the intent the
 * grid cell starts and builds that activity from it. It dismisses the warning about no saved
 * department, then waits for the region spinner and the office list to fill from the gateway. It
 * picks an office by its row text, ticks it in the detail dialog, and checks both the user store
 * and the first tab. itemWithText finds the tab header by its label and climbs to the view that
 * takes the click.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Find a branch office (1-4-2)": from the home page's nine-grid item 营业部 (winner_config's
 * desktop_function) the app opens SalesDepartmentInfoActivity; with no department saved it says so
 * and turns to the search tab, which lists the gateway's regions (50203) and their offices (20027);
 * picking an office and ticking it in its detail makes it the user's own, shown on the first tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindBranchOfficeTest {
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
    public void fromTheHomeGridTheUserFindsAnOfficeAndMakesItTheirs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "营业部");
        assertNotNull("no 营业部 in the home grid", item);
        item.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the grid item led nowhere", next);
        assertEquals(SalesDepartmentInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-4-2", next.getStringExtra("activity_id"));

        // The activity is built from the very intent the grid cell produced, so it gets the same
        // extras a real start would give it.
        final SalesDepartmentInfoActivity offices = Robolectric.buildActivity(SalesDepartmentInfoActivity.class, next)
                .setup().get();
        // no department saved yet: the app says so and turns to the search tab
        AlertDialog told = null;
        // Every showing dialog is scanned because others may be open too. An AlertDialog is taken
        // when its title equals the warning string, and if several match, the last one wins.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && app.getString(R.string.dialog_title_waring_defalut).equals(
                    String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                told = (AlertDialog) d;
            }
        }
        assertNotNull("no word that no department is saved; screen: " + StartApp.screenText(offices), told);
        assertEquals(app.getString(R.string.alert_dialog_message), shadowOf(told).getMessage().toString());
        // The positive button is pressed as a user would press it; the search tab's spinner is
        // looked up only after this.
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        final Spinner regions = (Spinner) offices.findViewById(R.id.tab2).findViewById(R.id.spinner1);
        assertNotNull("the search tab was not opened", regions);
        // The regions arrive asynchronously. idleUntil runs the looper until the adapter is set or
        // 20 s pass, and the screen text goes into the failure message.
        assertTrue("no regions from the gateway; screen: " + StartApp.screenText(offices),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        return regions.getAdapter() != null;
                    }
                }, 20000));
        List<String> cities = new ArrayList<String>();
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            cities.add(regions.getAdapter().getItem(i).toString());
        }
        assertEquals(3, cities.size());
        assertTrue(cities.contains("上海"));

        // the spinner's own selection (Robolectric's default one hands the listener no view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // indexOf gives the position of 上海 in the spinner's own item order, which is what
        // setSelection takes.
        regions.setSelection(cities.indexOf("上海"));
        final ListView list = (ListView) offices.findViewById(R.id.tab2).findViewById(R.id.LV_departments);
        // Both conditions are needed. A list of two offices alone could still belong to an earlier
        // region, so the spinner must also show 上海 as its selected view.
        assertTrue("choosing 上海 listed no offices", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2
                        && "上海".equals(((TextView) regions.getSelectedView()).getText().toString());
            }
        }, 5000));
        // The value -1 means not found. Each row is built fresh through getView with no convert
        // view, so its texts can be read whether or not it is on screen. The address is checked on
        // the matching row itself.
        int chosen = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("上海陆家嘴营业部".equals(((TextView) row.findViewById(R.id.TV_department_name)).getText().toString())) {
                chosen = i;
                assertEquals("上海市浦东新区陆家嘴环路 166 号", ((TextView) row.findViewById(R.id.TV_address)).getText().toString());
            }
        }
        assertTrue("上海陆家嘴营业部 not listed", chosen >= 0);
        StartApp.saveScreen(offices, new File("target/screenshots/branch-search.png"));

        // the office's detail; ticking it makes it the user's own
        list.performItemClick(list.getAdapter().getView(chosen, null, list), chosen, chosen);
        ShadowLooper.idleMainLooper();
        // The detail opens as a dialog, taken as the latest one shown once the looper has idled.
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("021-58001234", ((TextView) detail.findViewById(R.id.TV_tel_no)).getText().toString());
        ((CheckBox) detail.findViewById(R.id.TB_set_my_sale_department)).performClick();
        detail.dismiss();
        // The choice is checked in the user store itself, not only on screen.
        assertEquals("上海陆家嘴营业部", AppContext.getInstance().getUserStore().getSaleDepartment().name);

        // the first tab now shows it
        itemWithText(offices.getWindow().getDecorView(), app.getString(R.string.my_sales_deparment)).performClick();
        ShadowLooper.idleMainLooper();
        View mine = offices.findViewById(R.id.tab1);
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals("上海陆家嘴营业部", ((TextView) mine.findViewById(R.id.TV_department_name)).getText().toString());
        assertEquals("021-58001234", ((TextView) mine.findViewById(R.id.TV_tel_no)).getText().toString());
        assertEquals("上海市浦东新区陆家嘴环路 166 号", ((TextView) mine.findViewById(R.id.TV_address)).getText().toString());
        StartApp.saveScreen(offices, new File("target/screenshots/branch-mine.png"));
    }

    /** The clickable view that holds (or is) a TextView with the text, nearest the text first. */
    private static View itemWithText(View root, String text) {
        // The search is depth first, in child order. A TextView with exactly this text ends the
        // search in its branch and returns its nearest clickable holder, which may be the TextView
        // itself.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // The climb stops at a view with click listeners, or gives null once the parent is no
            // longer a View, at the top of the tree.
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = itemWithText(group.getChildAt(i), text);
                // A null from a child means no clickable match there, so the loop goes on to the
                // later children; no match anywhere gives null.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
