/*
 * Checks the reserved-message flow of unified authentication, starting from the job menu. The edit
 * form starts with no message and refuses to send an empty one with a toast. After a new message
 * is sent, the test waits for the success alert, then checks the form, the StandIns accounts and
 * the echo page. Both screens are opened by tap, which uses findList to find the menu's list
 * anywhere in the window, clicks the row whose caption matches, and returns the start that click
 * made.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.tradeaccount.TradeMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The unified authentication jobs (1-21-20): the menu opens the reserved-message form, which
 * refuses an empty message and sends a new one to the counter, which keeps it; the echo page then
 * shows the message and the login's details.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedAuthTest {
    /**
     * Shared by the whole class: started once before the test and stopped once after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Guarded because the class setup may have thrown before the field was set.
            standIns.stop();
        }
    }

    @Test
    public void theReservedMessageIsChangedOnTheCounterAndEchoed() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "uniauth-test");
        UnifiedAuthActivity menu = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-20", "10000001", "111111"), UnifiedAuthActivity.class);

        ReservedInfoEditActivity form = TradeSteps.start(tap(menu, "预留信息修改"), ReservedInfoEditActivity.class);
        // Nothing is reserved yet for this account, so the shown current message starts empty.
        assertEquals("", ((TextView) form.findViewById(R.id.current_message_tv)).getText().toString());
        form.findViewById(R.id.ok_button).performClick();
        // Idling lets the toast from the empty submit be shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("预留信息不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.modify_message_et)).setText("芝麻开门");
        form.findViewById(R.id.ok_button).performClick();
        // One-slot array because the anonymous check can only read final locals but must hand the
        // found dialog out.
        final AlertDialog[] done = new AlertDialog[1];
        assertTrue("no answer; screen:\n" + StartApp.screenText(form), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Every showing alert is scanned and the last one carrying the success text is
                // kept.
                for (Dialog d : StartApp.showingDialogs()) {
                    if (d instanceof AlertDialog && "预留信息修改成功!".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                        done[0] = (AlertDialog) d;
                    }
                }
                return done[0] != null;
            }
        }, 20000));
        // The form's shown message is checked only after the success alert is dismissed.
        done[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("芝麻开门", ((TextView) form.findViewById(R.id.current_message_tv)).getText().toString());
        // The same text must also be kept on the counter side for this account.
        assertEquals("芝麻开门", standIns.getGateway().getAccounts().getReserveMessage("10000001"));

        StartApp.idleFor(600);
        LastEchoInfoActivity echo = TradeSteps.start(tap(menu, "上次回显信息"), LastEchoInfoActivity.class);
        // The echo screen reads back the message just saved.
        assertEquals("芝麻开门", ((TextView) echo.findViewById(R.id.reserved_info)).getText().toString());
        String loginTime = ((TextView) echo.findViewById(R.id.last_login_time)).getText().toString();
        // The login time is expected to begin with today's date as yyyyMMdd followed by a slash.
        assertTrue(loginTime, loginTime.startsWith(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "/"));
    }

    /** Taps the menu row with the caption; returns the screen it opens. */
    private static Intent tap(Activity menu, String caption) throws Exception {
        // The decor view is the root of the whole window, so the list is found wherever the layout
        // puts it.
        ListView list = findList(menu.getWindow().getDecorView());
        assertNotNull("no menu list", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched on the adapter item's caption, not on the row view's text.
            if (caption.equals(((TradeMenuItem) list.getAdapter().getItem(i)).caption)) {
                // No row view is needed for the click, so null is passed, and the position doubles
                // as the id.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                // Waits up to 5 seconds for the start the click made and returns it.
                return TradeSteps.nextStarted(menu, 5000);
            }
        }
        // Reached only when no row has the caption; the error names the caption.
        throw new AssertionError("no row " + caption);
    }

    /**
     * Depth-first search from view that returns the first ListView met in child order, or null
     * when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
