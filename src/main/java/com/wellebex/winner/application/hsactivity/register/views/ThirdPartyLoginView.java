/*
 * A RegisterView for binding a third-party login to a phone number. It adds a verification code
 * field and hides the recommend row. On submit, it checks that the phone has at least 11
 * characters and that the code is not empty. Only then does it start the waiting state, send the
 * code and submit the recommendation.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 第三方登录绑定视图
 */
public class ThirdPartyLoginView extends RegisterView {

    ///////////////////////////////////////////////////////////////
    ///////////////////// Constructors //////////////////////
    public ThirdPartyLoginView(Context context) {
        super(context);
        initView();
    }

    public ThirdPartyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    ///////////////////////////////////////////////////////////////

    private EditText verifyEditText;

    @Override
    protected final String getHelpText() {
        return config.getValue("reg_help");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.register_third_party_view;
    }

    private void initView() {
        verifyEditText = findViewById(R.id.register_verify);
        // Runs onPhoneChanged once with the phone already present, since no text event has fired
        // yet at construction.
        onPhoneChanged(getPhone());
        // 第三方登录不显示推荐人
        findViewById(R.id.recommend_row).setVisibility(View.GONE);
    }

    /**
     * 提交服务器绑定信息
     */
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

        // notifyStart is reached only after both checks pass, so rejected input never enters the
        // waiting state.
        notifyStart();

        requestVerifyCode(verifyText);

        submitRecommend();
    }

    @Override
    public final void bindKeyBoard(MySoftKeyBoard keyBoard) {
        super.bindKeyBoard(keyBoard);
        // The soft keyboard is also attached to the verification field, in addition to whatever
        // the superclass binds.
        keyBoard.attachEditText(verifyEditText);
    }

}
