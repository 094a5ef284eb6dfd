/*
 * When the countdown ends, clears the static VerifyCodeRegisterView.verifyCodeSent flag, so
 * onPhoneChanged may enable the get-verify-code button again.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import com.wellebex.winner.application.hsactivity.countdown.CountDownListener;

/**
 * 验证码倒计时完成回调
 */
final class VerifyCodeCountdownFinishListener implements CountDownListener {
    final VerifyCodeRegisterView view;

    VerifyCodeCountdownFinishListener(VerifyCodeRegisterView view){
        this.view = view;
    }


    @Override
    public final void onCountDownFinish() {
        VerifyCodeRegisterView.verifyCodeSent = false;
    }
}
