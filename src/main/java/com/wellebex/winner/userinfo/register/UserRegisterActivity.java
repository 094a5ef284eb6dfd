/*
 * First registration screen: it binds the phone, code and terms widgets and hands the activity to
 * listener classes in this package, which read its package-private fields directly. Typing a full
 * number triggers an existence check that sets phoneExists. Tapping get-code sends an SMS and
 * starts a countdown kept in verifyTask. Tapping next checks the code and opens password setup.
 * The handler is created with the activity on the main thread, so runnables that network callbacks
 * post to it run on that thread.
 */
package com.wellebex.winner.userinfo.register;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.a.CountdownTask;

/**
 * 用户注册第一个界面
 * 
 */
public class UserRegisterActivity extends UserInfoAbstractActivity {

	/**
	 * 下一步按钮
	 */
	private Button nextButton;

	/**
	 * 输入手机号Edit
	 */
	EditText phoneEdit;
	
	/**
	 * 输入验证码Edit
	 */
	EditText verifyEdit;
	
	/**
	 * 获取验证码的TextView
	 */
	TextView verifyCodeText;
	
	/**
	 * 手机号已经存在
	 */
	boolean phoneExists;
	
	/**
	 * 倒计时任务
	 */
	CountdownTask verifyTask;
	
	/**
	 * 阅读协议复选框
	 */
	CheckBox protocolCheck; // 阅读协议

	/**
	 * 服务协议TextView
	 */
	private TextView protocolText;
	
	/**
	 * 主线程Handler
	 */
	Handler handler = new Handler();

	@Override
	protected final void initLayout() {
		setContentView(R.layout.user_register_layout);
		this.nextButton = (Button) findViewById(R.id.BT_next);
		this.phoneEdit = (EditText) findViewById(R.id.ET_phone_num);
		this.verifyEdit = (EditText) findViewById(R.id.ET_verify_num);
		this.protocolCheck = (CheckBox) findViewById(R.id.CB_protocol);
		this.protocolText = (TextView) findViewById(R.id.TV_protocol);
		this.verifyCodeText = (TextView) findViewById(R.id.TV_get_verify_num);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.rightText.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void initListeners() {
		this.rightText.setOnClickListener(new BackToLoginListener(this));
		this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		this.nextButton.setOnClickListener(new NextClickListener(this));
		this.verifyCodeText.setOnClickListener(new GetVerifyCodeListener(this));
		this.protocolText.setOnClickListener(new ProtocolClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Stops any running countdown so it does not keep updating verifyCodeText after the screen
		// is gone.
		if(verifyTask != null)
			verifyTask.cancel(true);
		super.onDestroy();
	}
}
