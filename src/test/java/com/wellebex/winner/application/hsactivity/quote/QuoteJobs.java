package com.wellebex.winner.application.hsactivity.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.wellebex.a.c.b.socket.BehindLicence;
import com.wellebex.connection.Connection;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start of the quote jobs' tests: the launch behind the licence check to HsMainActivity page
 * 1-4 (as LaunchAppTest), and the screen a navigation from there starts. Test code only.
 */
public final class QuoteJobs {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private QuoteJobs() {
    }

    /** Launches the app against the stand-ins and returns HsMainActivity, page 1-4, behind the licence. */
    public static HsMainActivity home(StandIns standIns) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Connection connection = StartApp.freshProcessState();
        StartApp.pointAppAt(app, standIns);
        // commit writes synchronously, so the preference is in place before the splash launches.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.7.2.1").commit();
        // The watch is created before the launch and is checked with a 25000 ms bound once the
        // splash exists.
        BehindLicence behind = BehindLicence.watch(connection, "quote-jobs", 20000);
        final Activity splash = StartApp.launch(app).get();
        assertTrue("the app's connect met no refused licence", behind.await(25000));
        assertTrue("the splash started no screen within 30 s", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // peek leaves the intent queued; getNextStartedActivity below consumes it.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, 30000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HsMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-4", next.getStringExtra("activity_id"));
        // Stores the controller in the static field, which started and back later pause, stop,
        // restart and resume.
        home = Robolectric.buildActivity(HsMainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return home.get();
    }

    /**
     * Starts the screen that {@code from} asked for last, as the system would: the screen behind
     * is paused and stopped. Its window is hidden too, which stops the home page's announcement
     * flipper (Robolectric's ShadowViewAnimator divides by the child count, so an empty flipper
     * that flips on a moving clock fails the test).
     */
    public static <T extends Activity> T started(Activity from, Class<T> expected) {
        // Idling first runs any posted work that has not yet started the screen.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Only the stored home controller is paused and stopped; any other screen is only hidden,
        // since no controller is held for it here.
        if (home != null && home.get() == from) {
            home.pause().stop();
        }
        from.getWindow().getDecorView().setVisibility(View.GONE);
        stopFlippers(from.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
        // The new screen is built from the recorded intent, so it receives the same extras the app
        // put in.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Closes {@code screen} (as the back key does) and brings the home screen back to the front:
     * restarted, resumed and its window shown again.
     */
    public static HsMainActivity back(Activity screen) {
        // Requires home to have run first, since it restarts the controller that home stored; it
        // also hides the closed screen and stops its flippers so nothing animates behind the home
        // screen.
        screen.finish();
        screen.getWindow().getDecorView().setVisibility(View.GONE);
        stopFlippers(screen.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
        home.restart().resume();
        home.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
        ShadowLooper.idleMainLooper();
        return home.get();
    }

    /**
     * Walks the whole tree, the view itself first; a ViewFlipper is also a ViewGroup, so its
     * children are visited as well.
     */
    private static void stopFlippers(View view) {
        if (view instanceof ViewFlipper) {
            ((ViewFlipper) view).stopFlipping();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopFlippers(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Shared by home, started and back; each call to home replaces it.
     */
    private static ActivityController<HsMainActivity> home;

    /**
     * Waits (bounded) until the screen shows all the texts; true when it does. Unlike
     * StartApp.idleUntil, the looper clock moves on with the wait, so the app's delayed tasks (the
     * push dispatch waits 2 s on its own looper) come due.
     */
    public static boolean shows(final Activity activity, final long millis, final String... texts) throws InterruptedException {
        // The deadline is wall-clock time. Each round advances the looper clock by 50 ms, checks
        // every text and then sleeps 50 ms. With 20000 ms that is at most about 400 rounds, and a
        // task posted 2 s ahead comes due after about 40 rounds.
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            String screen = StartApp.screenText(activity);
            boolean all = true;
            for (String t : texts) {
                // Every text is checked each round, and with no texts at all the first round
                // returns true.
                all &= screen.contains(t);
            }
            if (all) {
                return true;
            }
            // The deadline is tested only after a check, so a final check always runs once the
            // time is up.
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(50);
        }
    }
}
