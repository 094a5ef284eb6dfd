/*
 * A RegisterView where the user asks the server for an SMS verification code and then submits it.
 * The get-verify button, countdown timer and static verifyCodeSent flag are shared with
 * VerifyCodeClickListener and VerifyCodeCountdownFinishListener. The button is enabled only for an
 * 11-character phone while no code is pending. A status 210 response with error number 0 and no
 * certificate shows a toast saying the code was sent. submit validates the input before sending
 * the code and the recommendation.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.LoginRequest;
import com.wellebex.winner.application.hsactivity.countdown.CountDownTimerHelper;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 验证码注册视图
 */
public class VerifyCodeRegisterView extends RegisterView {

    ///////////////////////////////////////////////////////////////
    ///////////////////// Constructors //////////////////////
    public VerifyCodeRegisterView(Context context) {
        super(context);
        initView();
    }

    public VerifyCodeRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    ///////////////////////////////////////////////////////////////

    public static boolean verifyCodeSent = false;

    Button getVerifyButton;
    private EditText verifyEditText;
    /**
     * Created by the click listener on the first countdown and null until then.
     */
    CountDownTimerHelper countDownTimer;

    private View.OnClickListener getVerifyClickListener = new VerifyCodeClickListener(this);


    @Override
    protected final String getHelpText() {
        return config.getValue("reg_help");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.register_verify;
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        getVerifyButton = this.findViewById(R.id.register_get_verify);
        getVerifyButton.setOnClickListener(getVerifyClickListener);
        verifyEditText = this.findViewById(R.id.register_verify);
        onPhoneChanged(getPhone());
    }


    @Override
    protected final void onPhoneChanged(String phone) {
        // Exactly 11 characters enables the button unless a code is pending, in which case the
        // button is left as it is; a length such as 10 or 12 disables it.
        if (phone.length() == 11){
            if (!verifyCodeSent) {
                getVerifyButton.setEnabled(true);
            }
        } else {
            getVerifyButton.setEnabled(false);
        }
    }

    @Override
    protected final void handleResponse(ProtocolMessage response) {
        // Base handling runs first for every status; only status 210 gets extra handling here.
        super.handleResponse(response);
        switch (response.getStatus()) {
            case 210:
                LoginRequest loginRequest = new LoginRequest(response.getPayload());
                // A 210 reply with error 0 and an empty certificate counts as the code having been
                // sent; a reply with a non-empty certificate shows no toast.
                if (loginRequest.getErrorNo() == 0
                        && TextUtils.isEmpty(loginRequest.getCertificate())) {
                    StringUtils.showToast("验证码已发送，请查收！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final void submit() {
        // 验证手机号码
        String phone = getPhone();
        if(TextUtils.isEmpty(phone) || phone.length() < 11) {
            StringUtils.showToast("手机号码输入不正确！");
            return;
        }

        String verifyText = verifyEditText.getText().toString();
        if(TextUtils.isEmpty(verifyText)) {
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
        keyBoard.attachEditText(verifyEditText);
    }

    @Override
    public final void reset() {
        // Does nothing if no countdown has ever been started; otherwise verifyCodeSent is cleared here.
        if (countDownTimer != null){
            // Re-enables the button even when the phone is not 11 characters long; it stays that
            // way until onPhoneChanged runs again.
            verifyCodeSent = false;
            this.getVerifyButton.setEnabled(true);
            this.countDownTimer.cancel();
        }
    }

}
