/*
 * Handles the reply to the SMS-code request: on an HTTP success it starts the resend countdown and
 * shows the code-sent tip.
 */
package com.wellebex.winner.userinfo.register;

import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.a.VerifyCodeTips;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class VerifyCodeCallback extends UserInfoCallback {

	final GetVerifyCodeListener verifyListener;
	
	VerifyCodeCallback(GetVerifyCodeListener verifyListener) {
		this.verifyListener = verifyListener;
	}
	
	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		if (response.isSuccessful()) {
			// The countdown is posted to the activity's main-thread handler because it updates
			// verifyCodeText, which is a view.
			verifyListener.activity.handler.post(new VerifyTaskRunnable(this));
			
			VerifyCodeTips.showCodeSent();
		}
		super.onResponse(call, response);
	}
	
	
}
