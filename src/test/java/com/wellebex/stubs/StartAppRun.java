package com.wellebex.stubs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: {@code mvn -B test -Dtest=StartAppRun}. The stand-ins come up on
 * 127.0.0.1, Robolectric creates the manifest's Application and starts its launcher activity, and
 * what the screen shows once the start has come to its answer is printed and saved as
 * target/screenshots/start.png. The name ends in neither Test nor Tests, so a plain mvn test does
 * not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {

    @Test
    public void start() throws Exception {
        StandIns standIns = StartApp.startStandIns();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Runs before pointAppAt, since the address list it clears is rebuilt from the
            // site_current that pointAppAt stores.
            StartApp.freshProcessState();
            StartApp.pointAppAt(app, standIns);
            // a returning user of this version (SplashNavigator.start keeps an upgrade for the whole
            // process, which would send later starts in this JVM to the first-run guide)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.7.2.1").commit();
            System.out.println("stand-ins: gateway " + standIns.getGateway().getSiteAddress() + ", http "
                    + standIns.getHttp().getBaseUrl());
            // get() returns the launcher activity itself, already resumed by launch.
            final Activity launcher = StartApp.launch(app).get();
            System.out.println("application: " + app.getClass().getName());
            System.out.println("launcher:    " + launcher.getClass().getName());
            // the start ends at a dialog of the app's, or goes on to the next screen
            boolean answered = StartApp.idleUntil(new StartApp.Check() {
                @Override
                public boolean done() {
                    // Either a dialog on screen or a started next activity counts as the start
                    // having answered.
                    return !StartApp.showingDialogs().isEmpty() || shadowOf(launcher).peekNextStartedActivity() != null;
                }
            }, 40000);
            // peek leaves the started intent in place, so it is read again here after the wait.
            Intent next = shadowOf(launcher).peekNextStartedActivity();
            if (next != null) {
                System.out.println("next screen: " + next.getComponent().getClassName());
            }
            System.out.println("screen text:");
            System.out.print(StartApp.screenText(launcher));
            // This draws with native graphics, which the class's GraphicsMode annotation turns on.
            File png = StartApp.saveScreen(launcher, new File("target/screenshots/start.png"));
            System.out.println("screenshot:  " + png.getPath());
            // Asserted only after printing and saving, so a failed start still produces its
            // output.
            assertTrue("the start came to no answer within 40 s", answered);
        } finally {
            standIns.stop();
        }
    }
}
