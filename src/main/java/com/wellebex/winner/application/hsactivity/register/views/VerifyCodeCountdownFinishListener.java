package com.wellebex.winner.application.hsactivity.register.views;

import com.wellebex.winner.application.hsactivity.countdown.CountdownFinishedListener;

/**
 * 验证码倒计时完成回调
 */
final class VerifyCodeCountdownFinishListener implements CountdownFinishedListener {
    final VerifyCodeRegisterView view;

    VerifyCodeCountdownFinishListener(VerifyCodeRegisterView view){
        this.view = view;
    }


    /**
     * Clears the shared flag so onPhoneChanged can enable the button again.
     */
    @Override
    public final void onFinish() {
        VerifyCodeRegisterView.verifyCodeSent = false;
    }
}
