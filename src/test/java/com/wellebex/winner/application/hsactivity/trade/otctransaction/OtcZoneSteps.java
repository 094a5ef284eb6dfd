/*
 * Shared steps for the OTC zone tests. open logs in with a given or default account and starts the
 * target page. typeCode sets a product code and waits for its name. submit fills an input, presses
 * otc_ok_button and walks the confirm dialog and then the result dialog. The calls go in that
 * order, since submit expects the product already loaded on the page, and every wait polls through
 * StartApp.idleUntil with a 15000 limit.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import org.robolectric.shadows.ShadowToast;

/**
 * The steps of the OTC zone job tests: the start behind the licence check, a zone page id through
 * the app's login gate and the trade login, a product code typed until its name shows, an input
 * filled, 确定 and the confirm dialog accepted. Test code only.
 */
final class OtcZoneSteps {

    private OtcZoneSteps() {
    }

    static <T extends Activity> T open(StandIns standIns, String sessionKey, String pageId, Class<T> type) throws Exception {
        // The default account 10000001 is the one the OTC tests later read back from the desk.
        return open(standIns, sessionKey, pageId, "10000001", "111111", type);
    }

    static <T extends Activity> T open(StandIns standIns, String sessionKey, String pageId, String account, String password,
            Class<T> type) throws Exception {
        // The main screen is launched first, then the login gate is passed for the page id, then
        // the intent it yields is started; each step needs the one before it.
        HsMainActivity main = TradeSteps.launchToMain(standIns, sessionKey);
        Intent next = TradeSteps.loginThroughGate(main, pageId, account, password);
        return TradeSteps.start(next, type);
    }

    static void typeCode(final Activity page, String code, final String name) throws InterruptedException {
        ((EditText) page.findViewById(R.id.otc_code)).setText(code);
        final TextView nameView = (TextView) page.findViewById(R.id.otc_name);
        assertTrue("no product; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The whole name text is compared, so a partial or stale name keeps the poll
                // waiting.
                return name.equals(nameView.getText().toString());
            }
        }, 15000));
    }

    /** Types the value into the input, presses 确定, accepts the confirm; returns the message that follows. */
    static String submit(Activity page, int inputId, String value, String confirmText) throws InterruptedException {
        ((EditText) page.findViewById(inputId)).setText(value);
        page.findViewById(R.id.otc_ok_button).performClick();
        final AlertDialog[] confirm = new AlertDialog[1];
        // The poll's result is not asserted here; the assertNotNull just after it reports a
        // timeout together with the toast and the screen text.
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                confirm[0] = OtcSteps.latestAlert();
                return confirm[0] != null;
            }
        }, 15000);
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), confirm[0]);
        // The confirm message must quote the typed value, for example 委托金额：50000, before it is
        // accepted.
        assertTrue(String.valueOf(shadowOf(confirm[0]).getMessage()).contains(confirmText));
        confirm[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final AlertDialog[] done = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                done[0] = OtcSteps.latestAlert();
                // latestAlert can still return the confirm dialog just after its button is
                // clicked, so only a different dialog counts as the result.
                return done[0] != null && done[0] != confirm[0];
            }
        }, 15000);
        assertNotNull("no result; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), done[0]);
        return String.valueOf(shadowOf(done[0]).getMessage());
    }
}
