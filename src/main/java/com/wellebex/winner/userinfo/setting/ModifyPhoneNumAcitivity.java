/*
 * Screen for changing the account's phone number. initLayout binds the phone, verification code
 * and password inputs plus the send-code text and finish button. initListeners hands this activity
 * to separate listener classes, which reach its package-visible fields. The phone watcher, the
 * send-code listener and the submit listener share the counting flag, the CountdownTask and the
 * Handler declared here. onDestroy cancels any countdown still running.
 */
package com.wellebex.winner.userinfo.setting;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.a.CountdownTask;

public class ModifyPhoneNumAcitivity extends UserInfoAbstractActivity {
	EditText phoneEdit;
	EditText verifyCodeEdit;
	private Button finishButton;
	EditText passwordEdit;
	TextView getVerifyCodeText;
	boolean counting;
	/**
	 * Countdown started for the verification code; it stays null until a code is requested, which
	 * is why onDestroy checks it.
	 */
	CountdownTask verifyTask;
	/**
	 * Created while the activity is constructed on the main thread, so it posts work back to that
	 * thread's looper.
	 */
	Handler handler=new Handler();
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.user_modify_phone_layout);
		finishButton = (Button) findViewById(R.id.BT_finish);
		phoneEdit = (EditText) findViewById(R.id.ET_phone_num);
		verifyCodeEdit = (EditText) findViewById(R.id.ET_verify_num);
		getVerifyCodeText = (TextView) findViewById(R.id.TV_get_verify_num);
		passwordEdit = (EditText) findViewById(R.id.ET_password);
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		titleText.setText(getResources().getString(R.string.modify_phone_num));
		rightText.setVisibility(View.GONE);
	}

	@Override
	protected final void initListeners() {
		// 完成修改的点击监听
		finishButton.setOnClickListener(new ModifyPhoneFinishClickListener(this));
		// 手机号码输入框的文字改变监听
		phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));		
		// 发送验证码按钮的点击监听
		getVerifyCodeText.setOnClickListener(new SendAuthCodeClickListener(this));
		// Android keeps one click listener per view, so this assignment replaces the earlier one
		// and ModifyPhoneSubmitClickListener handles finish taps.
		finishButton.setOnClickListener(new ModifyPhoneSubmitClickListener(this));
	}

	@Override protected void onDestroy() {
		// Cancelling with interrupt set to true stops the countdown from touching views of a
		// destroyed activity.
		if (verifyTask != null) 
			verifyTask.cancel(true);
		super.onDestroy();
	}

}
