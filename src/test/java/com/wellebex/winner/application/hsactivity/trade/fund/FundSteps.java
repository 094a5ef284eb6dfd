/*
 * Steps shared by the fund tests, each run on Robolectric's paused main looper. launchToMain hands
 * off to TradeSteps. openAfterLogin routes a screen id through ActivityNavigator, starts the
 * LoginActivity that the gate opens, fills the form and the picture code when shown, clicks login,
 * then starts the screen the login opens. nextStarted and alertShowing poll through
 * StartApp.idleUntil, so each returns null after its time runs out instead of failing. start
 * builds the activity named by an intent and idles the looper once. The tests assert on these null
 * results.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.helper.ActivityNavigator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The steps the fund job tests take, as a user takes them: the start behind the licence check to
 * HsMainActivity page 1-4 (as LaunchAppTest), a fund screen id through the app's login gate
 * (ActivityNavigator.routeActivity), the trade login form, then the fund screen the login goes on
 * to. Test code only.
 */
final class FundSteps {

    /**
     * No instances; every member is static.
     */
    private FundSteps() {
    }

    /** Points the app at the stand-ins and starts it behind the licence check, the TLS trade link too; returns the main screen. */
    static HsMainActivity launchToMain(StandIns standIns, String sessionKey) throws Exception {
        // Kept so the fund tests have a single entry point; all the work is in TradeSteps.
        return TradeSteps.launchToMain(standIns, sessionKey);
    }

    /** From the main screen to a fund screen: the login gate, the login form, then the screen itself. */
    static <T extends Activity> T openAfterLogin(HsMainActivity main, String activityId, String account,
            String password, Class<T> type) throws Exception {
        // The null third argument is passed as is; when not logged in, the gate starts
        // LoginActivity instead of the fund screen.
        ActivityNavigator.routeActivity(main, activityId, null);
        Intent toLogin = nextStarted(main, 5000);
        LoginActivity login = start(toLogin, LoginActivity.class);
        // The gate hands the target id to the login through the "next_activity_id" extra; the
        // screen opened after login depends on it.
        assertEquals(activityId, toLogin.getStringExtra("next_activity_id"));
        ((EditText) login.findViewById(R.id.accountedit)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // the safety type the form offers first is the picture code: the user types the digits shown
        View captcha = login.findViewById(R.id.captcha_view);
        // The code is copied only when the captcha is an ImageAffix that is visible with all its
        // parents; otherwise the safety field is left empty.
        if (captcha instanceof ImageAffix && shown(captcha)) {
            ((EditText) login.findViewById(R.id.safety_password)).setText(((ImageAffix) captcha).getCode());
        }
        login.findViewById(R.id.login_btn).performClick();
        // Waits up to 20 s for the login to reach the counter and start the next screen.
        Intent next = nextStarted(login, 20000);
        // On failure the message gathers the latest toast, the dialogs showing, the quote store's
        // session and whether the login screen is finishing.
        assertNotNull("no screen after login: toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + ", dialogs " + StartApp.showingDialogs() + ", session "
                + com.wellebex.winner.application.base.AppContext.getInstance().getQuoteStore().getCurrentSession()
                + ", finishing " + login.isFinishing(), next);
        return start(next, type);
    }

    /** Visible with all its parents (the screens here are not attached, so isShown does not tell). */
    static boolean shown(View view) {
        // Climbs through getParent until it reaches something that is not a View, such as a root
        // or null; a View whose visibility is not VISIBLE on the way gives false.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The next activity that {@code from} started, within the time; null if none. */
    static Intent nextStarted(final Activity from, long millis) throws InterruptedException {
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // peek leaves the intent queued, so the getNextStartedActivity call below can
                // still take it.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        }, millis);
        // Takes the oldest started intent off the queue, or null when the wait ran out with none
        // started.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Starts the screen an intent names, as the system would, up to resumed. Its window is not
     * attached: the trade screens' text fields then schedule no frames, which under the paused
     * looper would keep each idle drawing (clicks, text and dialogs work the same).
     */
    static <T extends Activity> T start(Intent intent, Class<T> type) throws Exception {
        assertNotNull("no screen was started", intent);
        // Fails when the intent names a different class than the caller expects, before anything
        // is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (HsMainActivity.class == type) {
            // Only the main screen gets Robolectric's full setup, which also makes it visible; the
            // others stop at resume.
            T main = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return main;
        }
        T activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The newest alert dialog on screen whose message holds the text, within the time; null if none. */
    static AlertDialog alertShowing(final String text, long millis) throws InterruptedException {
        // A one-slot array, because the anonymous Check cannot assign to a local variable of this
        // method.
        final AlertDialog[] found = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                for (Dialog d : StartApp.showingDialogs()) {
                    // The loop does not stop at the first match, so the last matching dialog in
                    // the order showingDialogs returns is kept.
                    if (d instanceof AlertDialog && message((AlertDialog) d).contains(text)) {
                        found[0] = (AlertDialog) d;
                    }
                }
                return found[0] != null;
            }
        }, millis);
        return found[0];
    }

    static String message(AlertDialog d) {
        CharSequence m = shadowOf(d).getMessage();
        // A dialog with no message gives "", so contains checks on it return false instead of
        // throwing.
        return m == null ? "" : m.toString();
    }
}
