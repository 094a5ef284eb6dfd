/*
 * Login form for an already-registered phone number that reuses the registration layout with the
 * code field and button hidden. It sends the phone and password in one password request. When the
 * reply status is 831000, it saves them as the registration. Because register is overridden, the
 * inherited flow does no code check and no password-setting step.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.a.c.a.a.b.auth.PasswordRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

/**
 * 已注册手机号登录视图（reg_support 7 的第二页）：以手机号和密码校验（831000）
 */
public class IfsLoginView extends IfsRegisterView {

    public IfsLoginView(Context context) {
        super(context);
        initLoginView();
    }

    public IfsLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoginView();
    }

    private void initLoginView() {
        // 登录不需要验证码
        verifyEditText.setVisibility(View.GONE);
        getVerifyButton.setVisibility(View.GONE);
    }

    /**
     * 登录：与启动时的证书校验使用同一请求
     */
    @Override
    void register() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            StringUtils.showToast("手机号码输入不正确！");
            return;
        }
        if (TextUtils.isEmpty(getPassword())) {
            StringUtils.showToast("请输入密码！");
            return;
        }
        notifyStart();
        PasswordRequest request = new PasswordRequest();
        request.setInputContent("b");
        request.setAccountContent(phone);
        request.setContentType("0");
        request.setPassword(getPassword());
        request.setPasswordType("3");
        request.setImageCode("666666");
        request.setOpStation(phone);
        NetworkManager.sendEnvelope(request, handler);
    }

    @Override
    protected void handleResponse(ProtocolMessage response) {
        // Other statuses, including the parent's 830005, 830007 and 830102 cases, are ignored
        // because the parent's handleResponse is not called.
        if (response.getStatus() == 831000) {
            saveRegistration();
        }
    }
}
