package com.wellebex.winner.userinfo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.register.UserRegisterActivity;
import com.wellebex.winner.userinfo.setting.SettingPasswordActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the user centre's register and login screens rest on (UserCentreLoginTest runs the
 * jobs from the home page). Against the HTTP stand-in, without the launch; the screens are opened
 * by the app's own login gate. Rules of the jobs "Register a phone user" and "User login" of the user centre, through its HTTP routes:
 * behind the licence, from HsMainActivity page 1-4, the trade login gate (Navigator.navigateAfterLogin)
 * opens UserLoginActivity when the user centre is in use (user_active_mode=1, perfect_user_info);
 * from there the user registers (code by SMS, password) or logs in, and the stand-in's users are
 * what the screens read and write.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreRulesTest {
    private static UserCentreHome home;
    private Activity main;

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
        home.pointApp();
        main = Robolectric.buildActivity(Activity.class).setup().get();
        // the user centre's mode: its login screen gates the trade functions while no client id is stored
        AppContext.getInstance().getConfig().setValue("user_active_mode", "1");
        AppContext.getInstance().getConfig().setValue("perfect_user_info", "true");
        AppContext.getInstance().getUserStore().setValue("client_id", "");
        // ShadowToast.showedToast matches any toast shown since the last reset, so without this a
        // toast from an earlier test could satisfy a wait.
        ShadowToast.reset();
    }

    @After
    public void closeHome() {
        home.close(main);
    }

    private UserLoginActivity openLoginGate() throws Exception {
        Navigator.navigateAfterLogin(main, null, null);
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertNotNull("the trade login gate opened no screen", gate);
        assertEquals(UserLoginActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals("1-21-1", gate.getStringExtra("next_activity_id"));
        return Robolectric.buildActivity(UserLoginActivity.class, gate).setup().get();
    }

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
     * Idles up to 10 s for a toast with exactly this text; on failure the message names the latest
     * toast, which shows what the screen said instead.
     */
    private static void awaitToast(final String text) throws InterruptedException {
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast(text);
            }
        }, 10000);
        assertTrue("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast(), shown);
    }

    private static void click(View v) {
        assertTrue(v.performClick());
    }

    private static String uniquePhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** A user who registered earlier, straight through the stand-in's own routes. */
    private static void registerAtStandIn(String phone, String password) throws Exception {
        HttpStandIn http = home.standIns().getHttp();
        post("POST", http.getBaseUrl() + "/client/sms/auth_code/send", "mobile_tel=" + phone + "&business_type=0");
        String code = http.lastSmsCode(phone, "0");
        post("POST", http.getBaseUrl() + "/client/regist",
                "mobile_tel=" + phone + "&password=" + URLEncoder.encode(password, "UTF-8") + "&auth_check_code=" + code);
        assertNotNull(http.getUser(phone));
    }

    /**
     * Sends the body as a UTF-8 form post with 5 s timeouts; getResponseCode completes the
     * exchange and fails the test on anything but 200, and the response body is not read.
     */
    private static void post(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnUnknownPhone() throws Exception {
        String phone = uniquePhone();
        registerAtStandIn(phone, "right_pw1");
        final UserLoginActivity login = openLoginGate();
        View page = login.pages.get(1);
        ((EditText) page.findViewById(R.id.ET_phone_num)).setText(phone);
        ((EditText) page.findViewById(R.id.ET_password)).setText("wrong_pw1");
        click(page.findViewById(R.id.BT_login));
        // The toast reads 'phone number or password wrong'; the screen stays open and no client id
        // is stored.
        awaitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", AppContext.getInstance().getUserStore().getString("client_id"));

        // a number the stand-in does not hold: the mobile check marks it and login is not sent
        ((EditText) page.findViewById(R.id.ET_phone_num)).setText(uniquePhone());
        assertTrue(StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return !login.phoneRegistered;
            }
        }, 10000));
        click(page.findViewById(R.id.BT_login));
        // The refusal reads 'phone number does not exist'.
        awaitToast("手机号不存在");

        // checks the screen makes before sending anything
        ((EditText) page.findViewById(R.id.ET_phone_num)).setText("");
        click(page.findViewById(R.id.BT_login));
        awaitToast("手机号码不能为空");
        ((EditText) page.findViewById(R.id.ET_phone_num)).setText(phone);
        // Waiting until the known phone is marked registered again narrows the next refusal to the
        // password alone.
        assertTrue(StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return login.phoneRegistered;
            }
        }, 10000));
        ((EditText) page.findViewById(R.id.ET_password)).setText("12");
        // A two-character password is below the minimum the toast names: 6 to 16 letters, digits
        // or underscores.
        click(page.findViewById(R.id.BT_login));
        awaitToast("密码必须是6-16位的字母、数字或者下划线组成");
        assertFalse(login.isFinishing());
    }

    @Test
    public void registrationRefusesAWrongCodeAKnownPhoneAndMissingInput() throws Exception {
        String known = uniquePhone();
        registerAtStandIn(known, "known_pw1");
        // The register screen is built straight from an Intent, without going through the login
        // screen.
        final UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class,
                new Intent(main, UserRegisterActivity.class)).setup().get();
        EditText phoneEdit = (EditText) register.findViewById(R.id.ET_phone_num);
        EditText codeEdit = (EditText) register.findViewById(R.id.ET_verify_num);
        CheckBox protocol = (CheckBox) register.findViewById(R.id.CB_protocol);

        // the service terms come first
        phoneEdit.setText(uniquePhone());
        // With a well-formed phone and code but the terms unchecked, the terms refusal ('please
        // accept the service terms') comes first.
        codeEdit.setText("123456");
        click(register.findViewById(R.id.BT_next));
        awaitToast("请接受服务条款");
        protocol.setChecked(true);
        // Once the terms are accepted, an empty phone is refused next, then a seven-digit one as
        // wrongly entered.
        phoneEdit.setText("");
        click(register.findViewById(R.id.BT_next));
        awaitToast("手机号码不能为空");
        phoneEdit.setText("1391234");
        click(register.findViewById(R.id.BT_next));
        awaitToast("手机号码输入有误");

        // a code the stand-in never sent
        final String phone = uniquePhone();
        final HttpStandIn http = home.standIns().getHttp();
        phoneEdit.setText(phone);
        // A real code is requested first so that the phone has one on record; a different code is
        // entered afterwards.
        click(register.findViewById(R.id.TV_get_verify_num));
        assertTrue(StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return http.lastSmsCode(phone, "0") != null;
            }
        }, 10000));
        String sent = http.lastSmsCode(phone, "0");
        // Picks a code sure to differ from the one sent: a sent 000000 gives 000001, and any other
        // code gives 000000.
        codeEdit.setText(sent.equals("000000") ? "000001" : "000000");
        click(register.findViewById(R.id.BT_next));
        awaitToast("手机号码或验证码输入有误");
        // The refusal ('phone number or code wrong') leaves the screen in place and creates no
        // user.
        assertNull(shadowOf(register).peekNextStartedActivity());
        assertNull(http.getUser(phone));

        // a number already registered: the phone check marks it and no code is sent
        phoneEdit.setText(known);
        // Typing a registered number alone brings the 'phone number already exists' toast.
        awaitToast("手机号已经存在");
        // Reset so that the next wait needs a new toast from the click, not the one just seen.
        ShadowToast.reset();
        click(register.findViewById(R.id.TV_get_verify_num));
        awaitToast("手机号已经存在");
        // No code is recorded for the known phone under business type 0.
        assertNull(http.lastSmsCode(known, "0"));
    }

    @Test
    public void passwordScreenRefusesAWeakOrUnmatchedPassword() throws Exception {
        String phone = uniquePhone();
        Intent intent = new Intent(main, SettingPasswordActivity.class);
        intent.putExtra("FROM_WHERE", 1);
        intent.putExtra("mobile_tel", phone);
        intent.putExtra("verify_num", "123456");
        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, intent).setup().get();
        EditText first = (EditText) password.findViewById(R.id.ET_password);
        EditText again = (EditText) password.findViewById(R.id.ET_again_password);
        // Five characters including a hyphen break the rule of 6 to 16 letters, digits or
        // underscores.
        first.setText("ab-12");
        again.setText("ab-12");
        click(password.findViewById(R.id.BT_finish));
        awaitToast("密码必须是6-16位的字母、数字或者下划线组成");
        first.setText("abc_123");
        again.setText("abc_124");
        click(password.findViewById(R.id.BT_finish));
        awaitToast("两次输入的密码不一致");
        // a code the stand-in never sent: the stand-in refuses the registration and says why
        again.setText("abc_123");
        click(password.findViewById(R.id.BT_finish));
        awaitToast("验证码错误");
        assertFalse(password.isFinishing());
        assertNull(home.standIns().getHttp().getUser(phone));
    }
}
