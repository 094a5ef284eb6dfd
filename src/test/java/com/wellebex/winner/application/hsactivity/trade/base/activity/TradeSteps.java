/*
 * Steps the trade tests chain together. launchToMain resets process state, points the app at the
 * StandIns and returns the main screen, so it must be called first. loginThroughGate routes a page
 * id through the login screen and returns the intent the login started. start turns each such
 * intent into a built activity. Every move from one screen to the next uses nextStarted, which
 * runs the app until the sender's shadow records a started activity. Each helper asserts as it
 * goes, often putting the screen text in the failure message, so a failure stops at the step that
 * went wrong.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.a.c.b.socket.BehindLicence;
import com.wellebex.connection.Connection;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.network.GatewayLink;
import com.wellebex.winner.tradeaccount.TradeMenuItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The steps the trade job tests share, as a user takes them: launch behind the licence check to
 * HsMainActivity (page 1-4, as LaunchAppTest), then the trade login screen that the app's own
 * login gate opens. Test code only.
 */
public final class TradeSteps {

    /**
     * No instances; all helpers are static.
     */
    private TradeSteps() {
    }

    /** Points the app at the stand-ins and starts it behind the licence check; returns the main screen. */
    public static HsMainActivity launchToMain(StandIns standIns, String sessionKey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the Connection that BehindLicence.watch needs, so it must be called before watch.
        Connection connection = StartApp.freshProcessState();
        StartApp.pointAppAt(app, standIns);
        // commit writes the preference synchronously, so the launch below reads the clientversion
        // value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.7.2.1").commit();
        // Watches the connection for up to 20000 ms; the await below allows 25000 ms.
        BehindLicence behind = BehindLicence.watch(connection, sessionKey, 20000);
        // the TLS trade link, opened by the first trade request, goes behind the check the same way
        GatewayLink.watchTradeLink(sessionKey, 90000);
        final Activity splash = StartApp.launch(app).get();
        // Fails if the app's connect did not meet the refused licence within 25 s.
        assertTrue("the app's connect met no refused licence", behind.await(25000));
        assertTrue("the splash started no screen within 30 s", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, 30000));
        // Unlike peek in the check above, getNextStartedActivity removes the intent it returns.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HsMainActivity.class.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume; idling the looper then runs
        // the work those steps posted.
        HsMainActivity main = Robolectric.buildActivity(HsMainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The next activity that {@code from} started, within the time; null if none. */
    public static Intent nextStarted(final Activity from, long millis) throws InterruptedException {
        // The result of idleUntil is ignored. On a timeout, getNextStartedActivity returns null,
        // and start later reports that as "no screen was started".
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        }, millis);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Taps the item {@code itemId} of a trade menu screen (its trade_list lists the items the trade
     * function config gives it) and returns the screen that tap started.
     */
    public static Intent openMenuItem(Activity menu, String itemId) throws InterruptedException {
        ListView list = (ListView) menu.findViewById(R.id.trade_list);
        int position = -1;
        // There is no break, so if two items share the name, the position of the last one is used.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (itemId.equals(((TradeMenuItem) list.getAdapter().getItem(i)).name)) {
                position = i;
            }
        }
        // position stays -1 when no item matched; the message then lists the screen.
        assertTrue("no item " + itemId + "; screen:\n" + StartApp.screenText(menu), position >= 0);
        // Builds the row view with no view to reuse and passes it as the clicked view; the
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return nextStarted(menu, 5000);
    }

    /** Starts the screen an intent names, as the system would. */
    public static <T extends Activity> T start(Intent intent, Class<T> type) throws Exception {
        assertNotNull("no screen was started", intent);
        // Catches navigation to the wrong screen before the activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Opens a trade page through the app's login gate (ActivityNavigator.routeActivity) from the
     * main screen, logs in on the LoginActivity the gate opens, and returns the intent of the
     * screen the login goes on to.
     */
    public static Intent loginThroughGate(HsMainActivity main, String pageId, String account, String password) throws Exception {
        ActivityNavigator.routeActivity(main, pageId, null);
        Intent toLogin = nextStarted(main, 5000);
        LoginActivity login = start(toLogin, LoginActivity.class);
        // The gate passes the requested page on to the login screen in next_activity_id.
        assertEquals(pageId, toLogin.getStringExtra("next_activity_id"));
        submitLogin(login, account, password);
        // Allows 20000 ms for the counter's round trip.
        Intent next = nextStarted(login, 20000);
        assertNotNull("no screen after the login; screen:\n" + StartApp.screenText(login), next);
        return next;
    }

    /** Fills the login form as a user would and presses 登录. */
    public static void submitLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.accountedit)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // the captcha row, when shown, asks for the code its picture shows, as a user reads it
        if (login.findViewById(R.id.safety_pwd_row).isShown() && login.findViewById(R.id.captcha_view).isShown()) {
            ((EditText) login.findViewById(R.id.safety_password)).setText(((ImageAffix) login.findViewById(R.id.captcha_view)).getCode());
        }
        // Idling after the click runs only the work the click posts right away; the counter's
        // answer comes later, and callers wait for it with nextStarted or idleUntil.
        login.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types a price as a user does, once the screen has put the quote's price in the box: a quote
     * that comes later writes over what was typed.
     */
    public static void typePrice(final EditText box, String price) throws InterruptedException {
        // Waits up to 15000 ms for the box to fill. Typing before the quote's price arrives would
        // be written over.
        assertTrue("the quote's price was not put in the box", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return box.getText().length() > 0;
            }
        }, 15000));
        box.setText(price);
    }
}
