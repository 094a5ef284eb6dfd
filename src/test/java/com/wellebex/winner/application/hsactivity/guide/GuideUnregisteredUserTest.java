/*
 * Reaches the guide by the same steps as GuideTest: an older client version stored before the
 * test, a fresh process state pointed at StandIns, a watched connect that must meet a refused
 * licence, and the splash's first started Intent, which must open GuideActivity. The test then
 * marks the user as unregistered, allows registration in the app config and taps the guide's
 * iv_guide_imm image. It expects PhoneNumLoginActivity with 1-4 as its next screen, and the guide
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

import com.wellebex.a.c.b.socket.BehindLicence;
import com.wellebex.connection.Connection;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;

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
 * The job "First-run guide (1)", its other branch: after an upgrade the splash opens the guide, and
 * leaving it leads an unregistered user to registration (1-3) with the home page (1-4) as the next
 * screen. One launch per process: the registered user's branch is in GuideTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideUnregisteredUserTest {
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
                // peek leaves the Intent queued for getNextStartedActivity below.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, 30000);
        assertTrue("the splash started no screen; screen: " + StartApp.screenText(splash), started);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's Intent, so whatever extras it carries reach the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return guide;
    }

    @Test
    public void anUnregisteredUserIsSentToRegistrationWithHomeNext() throws Exception {
        GuideActivity guide = guideAfterTheSplash();
        // Both values are set after the guide is built and just before the tap, so they override
        // whatever the launch stored.
        AppContext.getInstance().getUserStore().putValue("is_registed", "false");
        // With registration not forbidden, an unregistered user is expected to be sent to the
        // registration screen.
        AppContext.getInstance().getConfig().setValue("is_forbidden_reg", "false");
        // This taps iv_guide_imm, while GuideTest taps iv_guide_skip; both are expected to lead on
        // from the guide.
        guide.findViewById(R.id.iv_guide_imm).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull("the guide led nowhere", next);
        assertEquals(PhoneNumLoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the hand-over is checked, through the Intent's extra; the registration screen
        // itself is never built.
        assertEquals("1-4", next.getStringExtra("next_activity_id"));
        assertTrue(guide.isFinishing());
    }
}
