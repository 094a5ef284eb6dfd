/*
 * Watches traffic through NetworkManager's static counter, which must be above zero once the home
 * screen has loaded. The test then confirms the traffic page's reset through the latest
 * AlertDialog and checks the counter, both figures and the stored history. The reset time shown
 * must equal the one the app stored under flow_reset_time, so no clock value has to be predicted.
 */
package com.wellebex.winner.userinfo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.network.NetworkManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Traffic" (settings, 流量查询): the page shows the bytes the gateway link has carried
 * since the app started, in KB; its reset, once confirmed, zeroes the counters and the stored
 * history and shows the time of the reset.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryFlowTest {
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
    public void theTrafficPageShowsTheLinksBytesAndResetsThem() throws Exception {
        HsMainActivity main = HomeJobs.home(standIns);
        // the home page's quotes have crossed the link
        assertTrue(NetworkManager.getPendingCount() > 0);
        main.findViewById(R.id.set_button).performClick();
        SettingSystemActivity settings = HomeJobs.started(main, SettingSystemActivity.class);
        settings.findViewById(R.id.SIV_query_flow).performClick();
        QueryFlowActivity flow = HomeJobs.started(settings, QueryFlowActivity.class);
        String shown = text(flow, R.id.TV_current_flow);
        // The figure must be whole KB with no space or decimals, as in "3KB"; an empty number
        // fails the pattern.
        assertTrue(shown, shown.matches("\\d+KB"));

        flow.findViewById(R.id.BT_finish).performClick();
        // The cast fails if the latest dialog is not an AlertDialog, and getLatestDialog gives
        // null if BT_finish showed none, so either way the test stops here.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0KB", text(flow, R.id.TV_current_flow));
        assertEquals("0KB", text(flow, R.id.TV_history_flow));
        assertEquals(AppContext.getInstance().getUserStore().getString("flow_reset_time"), text(flow, R.id.TV_pre_time));
        assertEquals(0, AppContext.getInstance().getUserStore().getInt("flow_history"));
        // Traffic may cross the link again right after the reset, so the counter only has to stay
        // below 1024 bytes rather than be exactly zero.
        assertTrue(NetworkManager.getPendingCount() < 1024);
    }

    private static String text(QueryFlowActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
