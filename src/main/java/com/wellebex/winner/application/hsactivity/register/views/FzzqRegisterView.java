/*
 * Registration form with a verify-code step. The code button asks the server for a code through a
 * register request with action 1. Submitting sends the typed code through the base class's action
 * 2 request, along with any recommender. No response handling is overridden, so replies to both
 * requests reach the base handleResponse through the inherited handler.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.packet.request.LoginRequest;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trades.R;

/**
 * 验证码绑定视图（fzzq 样式）
 */
public class FzzqRegisterView extends RegisterView {

    public FzzqRegisterView(Context context) {
        super(context);
        initView();
    }

    public FzzqRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private Button getVerifyButton;
    private EditText verifyEditText;

    @Override
    protected final String getHelpText() {
        return config.getValue("reg_help");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fzzq_regist_view;
    }

    /**
     * Runs after the base constructor has inflated fzzq_regist_view into this view, so
     * findViewById can find the code button and field.
     */
    private void initView() {
        getVerifyButton = findViewById(R.id.register_get_verify);
        getVerifyButton.setOnClickListener(new FzzqRegisterClickListener(this));
        verifyEditText = findViewById(R.id.register_verify);
    }

    /**
     * 发送获取验证码请求（注册请求 action 1）；发送失败时立即结束等待
     */
    void sendFzzqVerifyCodeRequest() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            StringUtils.showToast("手机号码输入不正确！");
            return;
        }
        // The callback hears that a send has started before the request is built. If sendEnvelope
        // returns a negative value, the refresh task is posted to the UI thread rather than
        // waiting for a reply.
        notifyStart();
        LoginRequest request = new LoginRequest();
        request.setActionIn(1L);
        // The client name comes from config, with a fixed fallback when the value is empty.
        String clientSoft = config.getValue("platfrom_full_name");
        if (TextUtils.isEmpty(clientSoft)) {
            clientSoft = "Aph";
        }
        request.setClientVersion(clientSoft);
        request.setVersion("5.7.2.1");
        TelephonyManager phoneMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        request.setImei(DeviceId.readImei(phoneMgr));
        request.setImsi(DeviceId.readImsi(phoneMgr));
        request.setMobileTel(phone);
        if (NetworkManager.sendEnvelope(request, handler) < 0) {
            post(new FzzqRefreshTask(this));
        }
    }

    @Override
    protected final void submit() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            StringUtils.showToast("手机号码输入不正确！");
            return;
        }
        // Unlike the base submit, an empty code is rejected here. The typed code takes the place
        // of the empty check code the base flow sends.
        String verifyText = verifyEditText.getText().toString();
        if (TextUtils.isEmpty(verifyText)) {
            StringUtils.showToast("请输入验证码！");
            return;
        }
        notifyStart();
        requestVerifyCode(verifyText);
        submitRecommend();
    }

    @Override
    public final void bindKeyBoard(MySoftKeyBoard keyBoard) {
        super.bindKeyBoard(keyBoard);
        // The base attaches the phone field and, when shown, the recommender field; this adds the
        // code field after them.
        keyBoard.attachEditText(verifyEditText);
    }
}
