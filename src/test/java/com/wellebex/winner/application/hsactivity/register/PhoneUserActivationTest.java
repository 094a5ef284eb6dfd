/*
 * Drives the phone-registration path end to end with Robolectric. A UserCentreHome made once per
 * class launches the home activity and holds the servers the app talks to, and the test seeds
 * config and user-store keys before calling the login gate. It then builds PhoneNumLoginActivity
 * twice from the same gate Intent. Each visit uses askForCode, which presses get-code and polls
 * the gateway until it has recorded a code for the number. The second visit submits that code,
 * waits for the screen to finish, and checks what the gateway and the user store hold and which
 * activity opens next.
 */
package com.wellebex.winner.application.hsactivity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.wellebex.stubs.GatewayServer;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.register.views.VerifyCodeRegisterView;
import com.wellebex.winner.application.menu.ActivityRegistry;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.login.UserCentreHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The job "Register / activate a phone user" (1-3): behind the licence, from HsMainActivity page
 * 1-4, the trade login gate (Navigator.navigateAfterLogin) opens PhoneNumLoginActivity while the
 * phone is not registered (user_active_mode=0, perfect_user_info); its verify-code page (reg_support
 * 2) asks the gateway for a code (210, action 1), and activation sends it back (action 2), for which
 * the stand-in issues the phone's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneUserActivationTest {
    /**
     * Shared by every test in the class: created before the first test and stopped after the last,
     * so its servers outlive each single test.
     */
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
    public void activateAPhoneWithTheCodeTheGatewaySent() throws Exception {
        HsMainActivity main = home.launchHome("phone-user-test");
        // The gate reads these keys. reg_protect_time sets, in seconds, the countdown that the
        // first visit starts.
        AppContext.getInstance().getConfig().setValue("user_active_mode", "0");
        AppContext.getInstance().getConfig().setValue("perfect_user_info", "true");
        AppContext.getInstance().getConfig().setValue("reg_protect_time", "60");
        // is_registed is cleared here and checked for "true" at the end, so that final check shows
        // activation itself set it.
        AppContext.getInstance().getUserStore().setValue("is_registed", "");

        // The gate's start is recorded on main's shadow rather than run, so the test reads the
        // Intent back and builds the screen itself.
        Navigator.navigateAfterLogin(main, null, null);
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertNotNull("the trade login gate opened no screen", gate);
        assertEquals(PhoneNumLoginActivity.class.getName(), gate.getComponent().getClassName());
        // next_activity_id holds where the registration screen goes once done; the end of the test
        // checks that target through the ActivityRegistry.
        assertEquals("1-21-1", gate.getStringExtra("next_activity_id"));
        final GatewayServer gateway = home.standIns().getGateway();
        // a first visit asks for a code and is left while its 60 s countdown runs
        ActivityController<PhoneNumLoginActivity> first = Robolectric.buildActivity(PhoneNumLoginActivity.class, gate).setup();
        // The verify-code page is the animator's first child, so the test reaches it without
        // switching pages.
        VerifyCodeRegisterView page = (VerifyCodeRegisterView) first.get().viewAnimator.getChildAt(0);
        // The number is 139 plus eight clock digits in microseconds, e.g. nanoTime 123456789012345
        // gives 123456789012 µs, modulo 10^8 gives 56789012, so the number is 11 digits and varies
        // between runs.
        String firstPhone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        ((EditText) page.findViewById(R.id.register_phone)).setText(firstPhone);
        askForCode(gateway, page, firstPhone);
        // The first activity is torn down while its countdown runs; the assertion on the second
        // screen expects its get-code button enabled again despite that.
        first.pause().stop().destroy();

        // A second activity built from the same gate Intent; it is final so the polling check
        // below can read it.
        final PhoneNumLoginActivity screen = Robolectric.buildActivity(PhoneNumLoginActivity.class, gate).setup().get();
        page = (VerifyCodeRegisterView) screen.viewAnimator.getChildAt(0);

        // The 138 prefix keeps this number apart from the first visit's, so lastVerifyCode and
        // certificateOf below refer only to this request.
        final String phone = "138" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        ((EditText) page.findViewById(R.id.register_phone)).setText(phone);
        assertTrue("the get-code button stays disabled after the first visit", page.findViewById(R.id.register_get_verify).isEnabled());
        askForCode(gateway, page, phone);
        ((EditText) page.findViewById(R.id.register_verify)).setText(gateway.lastVerifyCode(phone));
        assertTrue(page.findViewById(R.id.activation).performClick());

        // Activation completes asynchronously, so the looper is idled in steps until the screen
        // finishes or 10000 ms pass; idleUntil's boolean reports which happened.
        assertTrue("activation not finished", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return screen.isFinishing();
            }
        }, 10000));
        // The certificate must exist on the gateway and must equal what the user store keeps under
        // user_cert, and user_telephone must hold the number typed.
        assertNotNull("the stand-in issued no certificate", gateway.certificateOf(phone));
        assertEquals(phone, AppContext.getInstance().getUserStore().getString("user_telephone"));
        assertEquals(gateway.certificateOf(phone), AppContext.getInstance().getUserStore().getString("user_cert"));
        assertEquals("true", AppContext.getInstance().getUserStore().getString("is_registed"));
        // the gate's target, the trade login 1-21-1, opens next: the screen routes home, and with no
        // trade session yet, now registered, the route goes on to 1-21-1
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("activation opened no screen", next);
        assertEquals(ActivityRegistry.getInstance().getEntry("1-21-1").getActivityClass().getName(), next.getComponent().getClassName());
        home.close(main);
    }

    /** Presses get-code and waits until the gateway has sent a code to the phone. */
    private static void askForCode(final GatewayServer gateway, View page, final String phone) throws InterruptedException {
        // performClick returns true only when a click listener is attached, so this also asserts
        // that the button is wired.
        assertTrue(page.findViewById(R.id.register_get_verify).performClick());
        assertTrue("no verify code sent", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Only a code recorded for this number counts; a code held for another number
                // still leaves this null.
                return gateway.lastVerifyCode(phone) != null;
            }
        }, 10000));
    }
}
