package com.wellebex.winner.userinfo.login;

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
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.net.BindException;
import java.net.URL;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * For the user-centre tests: the stand-ins, and the start as LaunchAppTest makes it (behind the
 * licence, splash to HsMainActivity page 1-4). UserInfoUrls reads uc_server_url once per class
 * load, and an earlier test class in the same sandbox may have loaded it with its own stand-in's
 * address; the HTTP stand-in then takes that address's port, which that class has freed.
 * Test code only.
 */
public final class UserCentreHome {
    private StandIns standIns;

    public UserCentreHome() throws Exception {
        standIns = StartApp.startStandIns();
    }

    /** New stand-ins (empty state) with the HTTP stand-in on the given port. */
    private void restart(int httpPort) throws Exception {
        standIns.stop();
        standIns = null;
        Random random = new Random();
        // Up to 50 tries, each with a random gateway port from 20000 to 31999; a BindException
        // means a port was taken and another gateway port is drawn, while any other exception ends
        // the restart.
        for (int i = 0; i < 50 && standIns == null; i++) {
            try {
                standIns = StandIns.start(20000 + random.nextInt(12000), httpPort);
            } catch (BindException taken) {
                // try another gateway port
            }
        }
        assertNotNull("port " + httpPort + " of uc_server_url is taken", standIns);
    }

    public StandIns standIns() {
        return standIns;
    }

    public void stop() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    /**
     * Points the app at the stand-ins (the HTTP stand-in on the port of uc_server_url that
     * UserInfoUrls holds), as a fresh process would find it; no launch.
     */
    public void pointApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.pointAppAt(app, standIns);
        int ucPort = new URL(UserInfoUrls.baseUrl).getPort();
        if (ucPort != standIns.getHttpPort()) {
            restart(ucPort);
            StartApp.pointAppAt(app, standIns);
        }
    }

    /**
     * Launches the app behind the licence and returns HsMainActivity, page 1-4. Once a process:
     * a second launch in the same process does not reach the home page.
     */
    public HsMainActivity launchHome(String sessionKey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Connection taken from the fresh process state is the one BehindLicence watches for
        // the refused licence.
        Connection connection = StartApp.freshProcessState();
        pointApp();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.7.2.1").commit();

        // The watch is set up before the launch so that it is in place when the app connects; the
        // check below waits up to 25 s for it.
        BehindLicence behind = BehindLicence.watch(connection, sessionKey, 20000);
        final Activity splash = StartApp.launch(app).get();
        assertTrue("the app's connect met no refused licence", behind.await(25000));
        assertTrue("the splash started no screen within 30 s", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // peek leaves the intent queued, so getNextStartedActivity below still finds it.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }, 30000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HsMainActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the activity's lifecycle up to resume, and idling the main looper runs
        // whatever that posted before the activity is returned.
        HsMainActivity main = Robolectric.buildActivity(HsMainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    public void close(Activity main) {
        if (main != null && !main.isFinishing()) {
            main.finish();
        }
    }
}
