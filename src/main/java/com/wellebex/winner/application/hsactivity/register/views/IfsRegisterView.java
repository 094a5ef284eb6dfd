/*
 * Phone-number registration in two server round trips. register sends the typed code in a code
 * request. A reply with status 830007 makes handleResponse send a password request for the same
 * phone. A reply with 830102 stores the phone, the password as the certificate and the registered
 * flag, then notifies the listener. sendVerificationCodeRequest sends its own request, and a reply
 * with 830005 is acknowledged with a toast. Every request uses the inherited handler, so all
 * replies land in handleResponse.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.a.c.a.a.b.auth.MobileCodeRequest;
import com.wellebex.a.c.a.a.b.auth.MobilePasswordRequest;
import com.wellebex.a.c.a.a.b.auth.MobileStationRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trades.R;

/**
 * 手机号注册视图（reg_support 7）：短信验证码校验后设置登录密码，密码即保存为证书
 */
public class IfsRegisterView extends RegisterView {

    ///////////////////////////////////////////////////////////////
    ///////////////////// Constructors //////////////////////
    public IfsRegisterView(Context context) {
        super(context);
        initView();
    }

    public IfsRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    ///////////////////////////////////////////////////////////////

    Button getVerifyButton;
    /**
     * Package-private so IfsLoginView can hide the code field and button.
     */
    EditText verifyEditText;
    EditText passwordEditText;

    /**
     * Initialized after the base constructor but before initView runs in this class's constructor,
     * so the listener is non-null when it is attached to both buttons.
     */
    private View.OnClickListener clickListener = new IfsRegisterClickListener(this);

    @Override
    protected String getHelpText() {
        return config.getValue("reg_help");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.register_ifs;
    }

    private void initView() {
        getVerifyButton = findViewById(R.id.register_get_verify);
        verifyEditText = findViewById(R.id.register_verify);
        passwordEditText = findViewById(R.id.register_password);
        getVerifyButton.setOnClickListener(clickListener);
        findViewById(R.id.btn_register).setOnClickListener(clickListener);
    }

    /**
     * 发送短信验证码请求
     */
    void sendVerificationCodeRequest() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            StringUtils.showToast("手机号码输入不正确！");
            return;
        }
        // The button is animated for the reg_protect_time value only when that value is present,
        // numeric and not "0". The request is sent either way, and no start notification is given.
        String time = AppContext.getInstance().getConfig().getValue("reg_protect_time");
        if (!StringUtils.isEmpty(time) && StringUtils.isNumeric(time) && !time.equals("0")) {
            DetailViewFactory.animateView(getVerifyButton, Integer.parseInt(time), true);
        }
        MobileStationRequest request = new MobileStationRequest();
        request.setMobileTel(phone);
        request.setOpStation(phone);
        NetworkManager.sendEnvelope(request, handler);
    }

    /**
     * 注册：先校验验证码，校验通过后设置密码
     */
    void register() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            StringUtils.showToast("手机号码输入不正确！");
            return;
        }
        String verifyText = verifyEditText.getText().toString();
        if (TextUtils.isEmpty(verifyText)) {
            StringUtils.showToast("请输入验证码！");
            return;
        }
        // The password is required now, although it is sent only after the code check succeeds.
        if (TextUtils.isEmpty(getPassword())) {
            StringUtils.showToast("请输入密码！");
            return;
        }
        notifyStart();
        MobileCodeRequest request = new MobileCodeRequest();
        request.setMobileTel(phone);
        request.setMobileCode(verifyText);
        NetworkManager.sendEnvelope(request, handler);
    }

    String getPassword() {
        return passwordEditText.getText().toString();
    }

    /**
     * 保存手机号和密码（作为证书），通知注册完成
     */
    void saveRegistration() {
        AppContext.getInstance().getUserStore().putValue("user_telephone", getPhone());
        // The typed password itself, not a server-issued value, is stored under user_cert.
        AppContext.getInstance().getUserStore().putValue("user_cert", getPassword());
        AppContext.getInstance().getUserStore().putValue("is_registed", "true");
        notifyRegistered();
    }

    @Override
    protected void handleResponse(ProtocolMessage response) {
        switch (response.getStatus()) {
            case 830005:
                StringUtils.showToast("验证码已发送，请查收！");
                break;
            case 830007:
                // 验证码校验通过，设置密码
                notifyStart();
                MobilePasswordRequest request = new MobilePasswordRequest();
                request.setMobileTel(getPhone());
                request.setOpStation(getPhone());
                request.setPassword(getPassword());
                NetworkManager.sendEnvelope(request, handler);
                break;
            case 830102:
                saveRegistration();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindKeyBoard(MySoftKeyBoard keyBoard) {
        super.bindKeyBoard(keyBoard);
        keyBoard.attachEditText(verifyEditText);
    }
}
