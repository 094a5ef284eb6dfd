/*
 * Click listener for a FzzqRegisterView: a click on the get-verify-code button sends the
 * verification code request, and clicks on any other view are ignored.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

/**
 * 获取验证码按钮点击监听器
 */
final class FzzqRegisterClickListener implements View.OnClickListener {

    final FzzqRegisterView view;

    FzzqRegisterClickListener(FzzqRegisterView view){
        this.view = view;
    }


    @Override
	public final void onClick(View v){
		switch (v.getId()) {
			case R.id.register_get_verify:
				view.sendFzzqVerifyCodeRequest();
				break;
			default:
				break;
		}
	}
}
