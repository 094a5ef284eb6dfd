/*
 * Login screen offering two pages in a ViewPager: phone plus SMS code on page 0 and phone plus
 * password on page 1. initLayout scales the header images to the screen width and finds the frame
 * views. initData inflates both pages, prefills the last saved phone number and installs the
 * adapter, and initListeners wires the separate listener classes, which reach back into the
 * package-visible fields below. Those fields are the shared state: phoneRegistered is written by
 * the phone check and read by password login, slideTask and animating belong to the keyboard
 * layout listener, and verifyTask to the code countdown. After a successful login,
 * navigateAfterLogin picks the next screen and finishes the activity.
 */
package com.wellebex.winner.userinfo.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.a.CountdownTask;
import com.wellebex.winner.userinfo.view.ScrollViewPage;

import java.util.ArrayList;
import java.util.List;

public class UserLoginActivity extends UserInfoAbstractActivity {
    View rootFrame;
    View loginRootView;
    ViewPager viewPager;
    List<View> pages;

    EditText phoneInput;
    EditText verifyInput;
    EditText phoneInputPwd;
    EditText passwordInput;

    TextView verifyCodeView;
    private TextView registerView;
    private TextView registerViewPwd;

    private TextView loginTypeView;
    private TextView loginTypeViewPwd;
    private TextView forgetPasswordView;

    private ImageView deleteIcon;

    private Button loginButton;
    private Button loginButtonPwd;

    ImageView headIcon;
    ImageView headText;

    View bottomDesc;

    /**
     * Distance the header slides up when the keyboard opens, set in initLayout to three fifths of
     * the scaled header height.
     */
    int headOffset;
    /**
     * True while the header is raised; RootLayoutListener uses it so each slide runs only once per
     * height change.
     */
    boolean animating;
    boolean isTopPosition;

    /**
     * Latest code countdown, replaced by StartVerifyTask and cancelled in onDestroy.
     */
    CountdownTask verifyTask;
    /**
     * Current header slide, cancelled and replaced on each keyboard change.
     */
    LoginProgressTask slideTask;

    /**
     * Starts true so password login is allowed until a phone check explicitly reports the number
     * as unregistered.
     */
    boolean phoneRegistered;

    private final String logTag = "UserLoginActivityTag";

    private String nextActivityId;

    /**
     * Root frame height without the keyboard; 0 until the first layout pass records it.
     */
    int baseHeight;

    /**
     * Created while the activity is constructed, which happens on the main thread;
     * SendCodeCallback posts the countdown start through it.
     */
    Handler handler;

    public UserLoginActivity() {
        headOffset = 0;
        animating = false;
        isTopPosition = true;
        nextActivityId = null;
        phoneRegistered = true;
        baseHeight = 0;

        slideTask = null;

        viewPager = null;
        pages = new ArrayList<View>();
        handler = new Handler();
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.user_login_layout);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decodes fill outWidth and outHeight without loading pixels; the same options
        // object is reused, so each decode overwrites the previous size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.login_head, options);
        ImageView imageview = (ImageView) findViewById(R.id.IV_user_login_head);
        // One scale factor, screen width over header width, is applied to all three images so they
        // keep their relative proportions. For example, a 1080 wide screen and a 720 x 480 header
        // give a ratio of 1.5 and a header 720 high.
        double ratio = screenWidth * 1.0 / options.outWidth;
        int headBoardHeight = (int) (options.outHeight * ratio);
        // The division happens before the multiply, so 720 / 5 * 3 is 432, and 722 would also give
        // 432.
        headOffset = headBoardHeight / 5 * 3;
        imageview.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, headBoardHeight));
        imageview.setImageResource(R.drawable.login_head);

        headIcon = (ImageView) findViewById(R.id.IV_user_login_head_iv);
        BitmapFactory.decodeResource(getResources(), R.drawable.login_head_iv, options);
        FrameLayout.LayoutParams paramsMember = new FrameLayout.LayoutParams(
                (int) (options.outWidth * ratio), (int) (options.outHeight * ratio));

        paramsMember.gravity = Gravity.CENTER;

        headIcon.setLayoutParams(paramsMember);
        headIcon.setImageResource(R.drawable.login_head_iv);

        headText = (ImageView) findViewById(R.id.IV_user_login_head_txt);
        BitmapFactory.decodeResource(getResources(), R.drawable.login_head_txt, options);
        int textHeight = (int) (options.outHeight * ratio);
        FrameLayout.LayoutParams paramsText = new FrameLayout.LayoutParams(
                (int) (options.outWidth * ratio), textHeight);
        // Centres the text in the band below headOffset: with a header 720 high, offset 432 and
        // text 60 high, the top margin is 432 + (720 - 432 - 60) / 2 = 546.
        paramsText.setMargins(0, headOffset + (headBoardHeight - headOffset - textHeight) / 2, 0, 0);
        paramsText.gravity = Gravity.CENTER_HORIZONTAL;
        headText.setLayoutParams(paramsText);
        headText.setImageResource(R.drawable.login_head_txt);

        rootFrame = findViewById(R.id.FL_user_login_root);
        loginRootView = findViewById(R.id.LL_user_login_root);

        viewPager = (ViewPager) findViewById(R.id.VP_login_view);

        deleteIcon = (ImageView) findViewById(R.id.IV_delete);

        bottomDesc = findViewById(R.id.TV_bottom_desc);
    }

    @Override
    protected final void initData() {
        //上次登录成功时保存的手机号
        String phoneNumStr = AppContext.getInstance().getUserStore().getValue("user_telephone");

        // Kept for navigateAfterLogin; it is null when the extra is absent.
        Intent intent = getIntent();
        nextActivityId = intent.getStringExtra("next_activity_id");

        View verifyLLView = View.inflate(this, R.layout.user_login_verify_item, null);
        phoneInput = (EditText) verifyLLView.findViewById(R.id.ET_phone_num);
        verifyInput = (EditText) verifyLLView.findViewById(R.id.ET_verify_num);

        verifyCodeView = (TextView) verifyLLView.findViewById(R.id.TV_get_verify_num);
        loginButton = (Button) verifyLLView.findViewById(R.id.BT_login);
        registerView = (TextView) verifyLLView.findViewById(R.id.TV_rigister);
        loginTypeView = (TextView) verifyLLView.findViewById(R.id.TV_login_type);

        // Added first, so it is page 0, the page PhoneTabClickListener selects; the password page
        // added below becomes page 1.
        pages.add(verifyLLView);

        View passwordLLView = View.inflate(this, R.layout.user_login_password_item, null);
        phoneInputPwd = (EditText) passwordLLView.findViewById(R.id.ET_phone_num);
        passwordInput = (EditText) passwordLLView.findViewById(R.id.ET_password);
        forgetPasswordView = (TextView) passwordLLView.findViewById(R.id.TV_forget_password);
        loginButtonPwd = (Button) passwordLLView.findViewById(R.id.BT_login);
        registerViewPwd = (TextView) passwordLLView.findViewById(R.id.TV_rigister);
        loginTypeViewPwd = (TextView) passwordLLView.findViewById(R.id.TV_login_type);

        pages.add(passwordLLView);

        // The saved number is used only when its trimmed length is 11, the same length the login
        // checks require.
        if (phoneNumStr != null && phoneNumStr.trim().length() == 11) {
            phoneInput.setText(phoneNumStr);
            phoneInputPwd.setText(phoneNumStr);
        }

        // Uses the viewPager found in initLayout, so this must run after it; the cast requires the
        // layout's pager to be a ScrollViewPage.
        viewPager.setAdapter(new LoginPagerAdapter(this));
        ((ScrollViewPage) viewPager).initScroller();
    }

    @Override
    protected final void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        // Only the password page's phone field triggers the registration check, so phoneRegistered
        // reflects that field alone.
        phoneInputPwd.addTextChangedListener(new MobileTextWatcher(this));

        verifyCodeView.setOnClickListener(new SendCodeClickListener(this));
        forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));
        registerView.setOnClickListener(new RegisterClickListener(this));
        registerViewPwd.setOnClickListener(new RegisterButtonClickListener(this));

        deleteIcon.setOnClickListener(new CloseClickListener(this));

        loginTypeView.setOnClickListener(new PasswordTabClickListener(this));
        loginTypeViewPwd.setOnClickListener(new PhoneTabClickListener(this));

        // The code page and the password page each have their own login button and their own
        // listener.
        loginButton.setOnClickListener(new MobileLoginClickListener(this));
        loginButtonPwd.setOnClickListener(new LoginClickListener(this));

        // Keyboard show and hide are detected from layout passes of the root frame.
        rootFrame.getViewTreeObserver().
                addOnGlobalLayoutListener(new RootLayoutListener(this));
    }

    /**
     * Without the phone-state permission the IMEI is left out; a JSON error is printed and whatever
     * fields were added so far are still returned.
     */
    final String buildDeviceInfoJson() {

        // Sent as op_station with the password login request; fields are added in the order
        // imei_code, mobile_uuid, terminal_device, terminal_os, terminal_platform.
        JSONObject object = new JSONObject();

        try {
            object.put("imei_code", DeviceId.readImei((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)));
            // DeviceId is initialised with this context before its uuid is read.
            DeviceId.getInstance(this);
            object.put("mobile_uuid", DeviceId.getUuid());

            object.put("terminal_device", "ANDROID");
            // A device reporting release 9 yields Android9, with no space between the two parts.
            object.put("terminal_os", "Android" + Build.VERSION.RELEASE);
            object.put("terminal_platform", "TZYJ-5.7.2.1");
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the get-code view after the screen is
        // gone.
        if (verifyTask != null) {
            verifyTask.cancel(true);
        }

        super.onDestroy();
    }

    /**
     * With an icon_home_data extra it rebroadcasts that data locally and finishes. Otherwise an id
     * starting with 1-21 is routed through ActivityNavigator.routeActivity, any other non-empty id
     * is opened with openActivityById, and a null or empty id opens nothing; every path finishes
     * the activity.
     */
    public final void navigateAfterLogin() {

        if (getIntent().getSerializableExtra("icon_home_data") != null) {
            Intent intent = new Intent("com.wellebex.hsnet.maidanbao.local.homeiconjump");
            intent.putExtra("icon_home_data", getIntent().getSerializableExtra("icon_home_data"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } else {

            if (nextActivityId != null && !TextUtils.isEmpty(nextActivityId)) {
                if (nextActivityId.startsWith("1-21") || nextActivityId.equals("1-21-4-14-10")) {
                    // finish only schedules the close, so this activity can still serve as the
                    // context for the routing below.
                    finish();
                    boolean isMyHoldPage = getIntent().getBooleanExtra("my_hold_page", false);
                    // For 1-21-1 the routing gets a null id unless my_hold_page is true, in which
                    // case it gets 1-21-1 itself.
                    if (nextActivityId.equals("1-21-1") && !isMyHoldPage) {
                        ActivityNavigator.routeActivity(this, null, this.getIntent());
                    } else {
                        ActivityNavigator.routeActivity(this, nextActivityId, this.getIntent());
                    }
                    return;
                } else {
                    // After opening the target, control falls through to the finish below.
                    ActivityNavigator.openActivityById(this, nextActivityId);
                }
            }
            this.finish();//登录成功后需要finish掉
        }
    }
}
