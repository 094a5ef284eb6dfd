/*
 * Stores an older client version before each test, then launches the app as a new process against
 * StandIns and waits for the splash to start its next screen, which must be GuideActivity.
 * guideAfterTheSplash runs these steps in order: reset the process state, point the app at
 * StandIns, watch the connection for a refused licence, launch, wait for that refusal, poll for
 * the started Intent, and build the guide from it. The test then pages to the last picture, marks
 * the user as registered and taps skip. It expects HsMainActivity opened at 1-4 and the guide
 * finishing.
 */
package com.wellebex.winner.application.hsactivity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.wellebex.a.c.b.socket.BehindLicence;
import com.wellebex.connection.Connection;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "First-run guide (1)": after an upgrade (a stored client version older than the app's)
 * the splash opens the guide instead of the home page; the guide pages through its pictures, and
 * leaving it leads a registered user to the home page (1-4). The splash goes on to the next screen
 * once per process, so the unregistered user's branch is in GuideUnregisteredUserTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideTest {
    private static StandIns standIns;
    private Application app;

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

    @Before
    public void anUpgradingUser() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the version the user ran before this one
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.6.0.3").commit();
    }

    private GuideActivity guideAfterTheSplash() throws Exception {
        // Reset before anything else, so the launch below runs as the first of a new process; the
        // returned connection is the one watched below.
        Connection connection = StartApp.freshProcessState();
        StartApp.pointAppAt(app, standIns);
        // Watching starts before the launch, so a refusal during the splash's connect cannot be
        // missed.
        BehindLicence behind = BehindLicence.watch(connection, "guide-test", 20000);
        final Activity splash = StartApp.launch(app).get();
        assertTrue("the app's connect met no refused licence", behind.await(25000));
        boolean started = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // peek leaves the Intent queued, so getNextStartedActivity below can still take
                // it.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, 30000);
        assertTrue("the splash started no screen; screen: " + StartApp.screenText(splash), started);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // setup drives the guide through create, start and resume with the splash's Intent, so
        // that Intent's extras reach GuideActivity.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return guide;
    }

    @Test
    public void afterAnUpgradeTheGuideLeadsARegisteredUserHome() throws Exception {
        GuideActivity guide = guideAfterTheSplash();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpage);
        // Three pages means indexes 0 to 2, so setCurrentItem(2) moves to the last picture.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        StartApp.saveScreen(guide, new File("target/screenshots/guide.png"));

        // Set just before the tap, so the skip handler sees a registered user whatever the launch
        // stored.
        AppContext.getInstance().getUserStore().putValue("is_registed", "true");
        guide.findViewById(R.id.iv_guide_skip).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull("the guide led nowhere", next);
        assertEquals(HsMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-4", next.getStringExtra("activity_id"));
        // isFinishing shows that the guide closed itself when it led on to the home page.
        assertTrue(guide.isFinishing());
    }
}
