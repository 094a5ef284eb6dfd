package com.wellebex.winner.userinfo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wellebex.stubs.HttpStandIn;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.menu.ActivityRegistry;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.register.UserRegisterActivity;
import com.wellebex.winner.userinfo.setting.SettingPasswordActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs "Register a phone user" and "User login" of the user centre, through its HTTP routes:
 * behind the licence, from HsMainActivity page 1-4, the trade login gate (Navigator.navigateAfterLogin)
 * opens UserLoginActivity when the user centre is in use (user_active_mode=1, perfect_user_info);
 * from there the user registers (code by SMS, password) or logs in, and the stand-in's users are
 * what the screens read and write.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreLoginTest {
    private static UserCentreHome home;
    private HsMainActivity main;

    @BeforeClass
    public static void startStandIns() throws Exception {
        home = new UserCentreHome();
    }

    @AfterClass
    public static void stopStandIns() {
        home.stop();
    }

    @Before
    public void openHome() throws Exception {
        // one launch a process (see UserCentreHome); the rules tests build the screens directly
        main = home.launchHome("user-centre-test");
        // the user centre's mode: its login screen gates the trade functions while no client id is stored
        AppContext.getInstance().getConfig().setValue("user_active_mode", "1");
        AppContext.getInstance().getConfig().setValue("perfect_user_info", "true");
        AppContext.getInstance().getUserStore().setValue("client_id", "");
    }

    @After
    public void closeHome() {
        home.close(main);
    }

    /**
     * Starts the gate with no extras and expects it to queue UserLoginActivity with
     * next_activity_id 1-21-1, which is the screen later seen opened after login; the login screen
     * is then built from that queued intent.
     */
    private UserLoginActivity openLoginGate() throws Exception {
        Navigator.navigateAfterLogin(main, null, null);
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertNotNull("the trade login gate opened no screen", gate);
        assertEquals(UserLoginActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals("1-21-1", gate.getStringExtra("next_activity_id"));
        return Robolectric.buildActivity(UserLoginActivity.class, gate).setup().get();
    }

    /**
     * Polls until the activity has queued a start, then takes that intent off the queue, so a
     * later call waits for the following start instead of returning the same intent.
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
     * performClick returns true only when the view has a click listener, so the assert fails on a
     * view whose click does nothing.
     */
    private static void click(View v) {
        assertTrue(v.performClick());
    }

    /**
     * Builds an 11-digit number from 139 and the last eight digits of the microsecond clock: a
     * nanoTime of 123456789012345 gives 123456789012, which modulo 100000000 is 56789012, so the
     * result is 13956789012. Numbers repeat only for calls an exact multiple of 100 s apart.
     */
    private static String uniquePhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    @Test
    public void registerAPhoneUserThenLogInWithItsPassword() throws Exception {
        UserLoginActivity login = openLoginGate();
        // The register link sits on the second of the login screen's pages, the same page that
        // holds the login fields.
        click(login.pages.get(1).findViewById(R.id.TV_rigister));
        Intent next = awaitStarted(login);
        assertEquals(UserRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself when it opens registration.
        assertTrue(login.isFinishing());
        final UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, next).setup().get();

        final String phone = uniquePhone();
        final HttpStandIn http = home.standIns().getHttp();
        ((EditText) register.findViewById(R.id.ET_phone_num)).setText(phone);
        click(register.findViewById(R.id.TV_get_verify_num));
        assertTrue("no SMS code sent", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return http.lastSmsCode(phone, "0") != null;
            }
        }, 10000));
        ((EditText) register.findViewById(R.id.ET_verify_num)).setText(http.lastSmsCode(phone, "0"));
        ((CheckBox) register.findViewById(R.id.CB_protocol)).setChecked(true);
        click(register.findViewById(R.id.BT_next));

        next = awaitStarted(register);
        assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The phone is handed on to the password screen as the mobile_tel extra.
        assertEquals(phone, next.getStringExtra("mobile_tel"));
        final SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.ET_password)).setText("abc_123");
        ((EditText) password.findViewById(R.id.ET_again_password)).setText("abc_123");
        click(password.findViewById(R.id.BT_finish));

        // The password screen finishing is the sign that registration completed.
        assertTrue("registration not finished", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return password.isFinishing();
            }
        }, 10000));
        HttpStandIn.User user = http.getUser(phone);
        assertNotNull("the stand-in holds no such user", user);
        assertEquals(user.clientId, AppContext.getInstance().getUserStore().getString("client_id"));
        assertEquals(phone, AppContext.getInstance().getUserStore().getSetting("user_telephone"));
    
        // later, logged out of the user centre, the same user logs in with that password
        AppContext.getInstance().getUserStore().setValue("client_id", "");
        // With client_id emptied, the gate again opens the login screen, whose phone field already
        // holds the registered number.
        final UserLoginActivity login2 = openLoginGate();
        assertEquals(phone, ((EditText) login2.pages.get(1).findViewById(R.id.ET_phone_num)).getText().toString());
        ((EditText) login2.pages.get(1).findViewById(R.id.ET_password)).setText("abc_123");
        click(login2.pages.get(1).findViewById(R.id.BT_login));
        assertTrue("login not finished", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return login2.isFinishing();
            }
        }, 10000));
        // Login puts the same client id back.
        assertEquals(user.clientId, AppContext.getInstance().getUserStore().getString("client_id"));
        // after login the gate's target, the trade login 1-21-1, opens
        next = awaitStarted(login2);
        // The started intent names the entry in activity_id and targets the class ActivityRegistry
        // lists for 1-21-1, so the hand-over follows the registry.
        assertEquals("1-21-1", next.getStringExtra("activity_id"));
        assertEquals(ActivityRegistry.getInstance().getEntry("1-21-1").getActivityClass().getName(), next.getComponent().getClassName());
    }
}
