/*
 * Forgotten-password screen. initLayout binds the phone, code and two password inputs. initData
 * prefills the stored phone number when it has 11 characters and records that in prefilled.
 * initListeners gives this activity to the submit, send-code and phone-watcher listeners, which
 * share the CountdownTask and the Handler kept here. onDestroy cancels any countdown still
 * running.
 */
package com.wellebex.winner.userinfo.setting;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.a.CountdownTask;

public class UserForgetActivity extends UserInfoAbstractActivity{

	EditText phoneEdit;
	EditText verifyCodeEdit;
	private Button finishButton;
	TextView getVerifyCodeText;
	/**
	 * True only when initData filled the phone box from storage.
	 */
	boolean prefilled;
	EditText passwordEdit;
	EditText againPasswordEdit;
	/**
	 * Set by the send-code flow; null until a code has been requested.
	 */
	CountdownTask verifyTask;
	/**
	 * Built on the main thread during construction, so posted work runs on the UI thread.
	 */
	Handler handler=new Handler();

	@Override
	protected final void initLayout() {
		setContentView(R.layout.user_forget_layout);
		finishButton = (Button) findViewById(R.id.BT_finish);
		getVerifyCodeText = (TextView) findViewById(R.id.TV_get_verify_num);
		phoneEdit = (EditText) findViewById(R.id.ET_phone_num);
		verifyCodeEdit = (EditText) findViewById(R.id.ET_verify_num);
		passwordEdit = (EditText) findViewById(R.id.ET_password);
		againPasswordEdit = (EditText) findViewById(R.id.ET_again_password);
	}
	
	@Override
	protected final void initData() {
		String userPhone = AppContext.getInstance().getUserStore().getSetting("user_telephone");
		
		// 默认填充保存的手机号码
		if (userPhone != null && userPhone.trim().length() == 11) {
			phoneEdit.setText(userPhone);
			prefilled = true;
		}
	}
	
	@Override
	protected final void initListeners() {
		// 完成按钮的点击监听
		finishButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
		// 获取验证码的点击监听
		getVerifyCodeText.setOnClickListener(new SendCodeClickListener(this));
		// 手机号码输入框的输入文字改变监听
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		titleText.setText(getResources().getString(R.string.forget_password));	
	}

	@Override protected void onDestroy() {
		// Cancelling stops the countdown from updating views of a destroyed screen.
		if (verifyTask != null) 
			verifyTask.cancel(true);
		super.onDestroy();
	}

}
