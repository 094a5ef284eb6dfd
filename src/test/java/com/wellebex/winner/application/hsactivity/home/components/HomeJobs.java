package com.wellebex.winner.application.hsactivity.home.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

import com.wellebex.a.c.b.socket.BehindLicence;
import com.wellebex.connection.Connection;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start of the home jobs' tests: the launch behind the licence check to HsMainActivity page
 * 1-4 (as LaunchAppTest), and the screen a navigation from there starts. Test code only.
 */
public final class HomeJobs {

    /**
     * No instances are made; every member is a static helper.
     */
    private HomeJobs() {
    }

    /** Launches the app against the stand-ins and returns HsMainActivity, page 1-4, behind the licence. */
    public static HsMainActivity home(StandIns standIns) throws Exception {
        return home(standIns, null);
    }

    /**
     * As {@link #home(StandIns)}, with {@code startsFrom} (if not null) run once the app points at the
     * stand-ins and before it is launched: what the test's user left in the app's settings.
     */
    public static HsMainActivity home(StandIns standIns, Runnable startsFrom) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The licence watch below listens on the connection this returns.
        Connection connection = StartApp.freshProcessState();
        StartApp.pointAppAt(app, standIns);
        // The caller's setup runs after the pointing step and before the preference write and
        // launch, so what it stores is already there when the app starts.
        if (startsFrom != null) {
            startsFrom.run();
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.7.2.1").commit();
        // The watch is armed before launch, so the app's first connect is already being observed.
        BehindLicence behind = BehindLicence.watch(connection, "home-jobs", 20000);
        final Activity splash = StartApp.launch(app).get();
        // If await returns false within 25 s, the launch fails here, before any waiting on the
        // splash.
        assertTrue("the app's connect met no refused licence", behind.await(25000));
        boolean started = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Peeking leaves the intent in place, so getNextStartedActivity below can still
                // take it.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, 30000);
        assertTrue("the splash started no screen within 30 s; screen: " + StartApp.screenText(splash), started);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HsMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-4", next.getStringExtra("activity_id"));
        // The home page is built from the splash's own intent, so it receives the activity_id
        // extra checked above.
        HsMainActivity main = Robolectric.buildActivity(HsMainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The home page's nine-grid button titled {@code title} (desktop_function), or null. */
    public static View gridItem(HsMainActivity main, String title) {
        GridView grid = (GridView) main.findViewById(R.id.ninecase);
        // A missing grid or adapter yields null.
        ListAdapter adapter = grid == null ? null : grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each cell is built through getView with no convert view and matched on its
            // tv_icon_home label; the first match wins.
            View item = adapter.getView(i, null, grid);
            TextView text = (TextView) item.findViewById(R.id.tv_icon_home);
            if (text != null && title.equals(text.getText().toString())) {
                return item;
            }
        }
        return null;
    }

    /** Starts the screen that {@code from} asked for last, as the system would. */
    public static <T extends Activity> T started(Activity from, Class<T> expected) {
        // Idling first lets posted work run, so a start requested from a click is recorded before
        // it is taken.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Waits (bounded) until the screen shows all the texts; true when it does. */
    public static boolean shows(final Activity activity, final long millis, final String... texts) throws InterruptedException {
        return StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(activity);
                // All texts must be present at once, and with no texts the check passes on the
                // first poll.
                for (String t : texts) {
                    if (!screen.contains(t)) {
                        return false;
                    }
                }
                return true;
            }
        }, millis);
    }
}
