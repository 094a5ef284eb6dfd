package com.wellebex.winner.userinfo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.wellebex.stubs.HttpStandIn;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.setting.UserForgetActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Forgotten password" of the user centre: from the user login screen's 忘记密码, a known
 * phone gets an SMS code from the stand-in; the code and a new password reset the user's password
 * there, and the user then logs in with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class UserForgetPasswordTest {
    private static UserCentreHome home;

    @BeforeClass
    public static void startStandIns() throws Exception {
        home = new UserCentreHome();
    }

    @AfterClass
    public static void stopStandIns() {
        home.stop();
    }

    @Test
    public void aCodeBySmsResetsThePassword() throws Exception {
        // The only launch in this class, since UserCentreHome allows one launch per process.
        HsMainActivity main = home.launchHome("user-forget-test");
        AppContext.getInstance().getConfig().setValue("user_active_mode", "1");
        AppContext.getInstance().getConfig().setValue("perfect_user_info", "true");
        AppContext.getInstance().getUserStore().setValue("client_id", "");
        final HttpStandIn http = home.standIns().getHttp();
        // Eleven digits built from 137 and the last eight digits of the microsecond clock, a
        // prefix apart from the 139 numbers the other user-centre tests use.
        final String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        HttpStandIn.User user = http.addUser(phone, "old_123");

        UserLoginActivity login = openLoginGate(main);
        click(login.pages.get(1).findViewById(R.id.TV_forget_password));
        Intent next = awaitStarted(login);
        assertEquals(UserForgetActivity.class.getName(), next.getComponent().getClassName());
        final UserForgetActivity forget = Robolectric.buildActivity(UserForgetActivity.class, next).setup().get();
        ((EditText) forget.findViewById(R.id.ET_phone_num)).setText(phone);
        // Idles the app for a second after the phone is typed and before the code is requested.
        StartApp.idleFor(1000);
        click(forget.findViewById(R.id.TV_get_verify_num));
        assertTrue("no SMS code sent", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Forgotten-password codes are looked up under business type 1, where registration
                // uses 0.
                return http.lastSmsCode(phone, "1") != null;
            }
        }, 10000));
        ((EditText) forget.findViewById(R.id.ET_verify_num)).setText(http.lastSmsCode(phone, "1"));
        ((EditText) forget.findViewById(R.id.ET_password)).setText("new_456");
        ((EditText) forget.findViewById(R.id.ET_again_password)).setText("new_456");
        click(forget.findViewById(R.id.BT_finish));
        assertTrue("reset not finished", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The forget screen finishing is the sign that the reset went through.
                return forget.isFinishing();
            }
        }, 10000));

        // the new password logs the user in
        final UserLoginActivity login2 = openLoginGate(main);
        ((EditText) login2.pages.get(1).findViewById(R.id.ET_phone_num)).setText(phone);
        ((EditText) login2.pages.get(1).findViewById(R.id.ET_password)).setText("new_456");
        click(login2.pages.get(1).findViewById(R.id.BT_login));
        assertTrue("login not finished", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return login2.isFinishing();
            }
        }, 10000));
        // The seeded user's client id in the store shows that the new password logged in as that
        // user.
        assertEquals(user.clientId, AppContext.getInstance().getUserStore().getString("client_id"));
    }

    /**
     * Unlike the gate helper in the other user-centre tests, this one does not check
     * next_activity_id.
     */
    private static UserLoginActivity openLoginGate(HsMainActivity main) {
        Navigator.navigateAfterLogin(main, null, null);
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertNotNull("the trade login gate opened no screen", gate);
        assertEquals(UserLoginActivity.class.getName(), gate.getComponent().getClassName());
        return Robolectric.buildActivity(UserLoginActivity.class, gate).setup().get();
    }

    /**
     * Polls until the activity queues a start, then takes that intent off the queue.
     */
    private static Intent awaitStarted(final Activity from) throws InterruptedException {
        assertTrue("no screen started within 10 s", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        }, 10000));
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Fails on a view that has no click listener, since performClick then returns false.
     */
    private static void click(View v) {
        assertTrue(v.performClick());
    }
}
