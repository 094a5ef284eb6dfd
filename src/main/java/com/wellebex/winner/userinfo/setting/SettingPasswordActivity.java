/*
 * Password screen used in three flows chosen by the FROM_WHERE intent extra. Value 0 uses the
 * stored client and phone and offers a skip button, 1 registers a new account with the phone and
 * code passed in, and anything else changes the stored account's password. PasswordSubmitListener
 * reads the fields set here, and goNext decides where to go once the server accepts.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

public class SettingPasswordActivity extends UserInfoAbstractActivity {
	EditText passwordEdit;
	EditText againPasswordEdit;
	private Button finishButton;
	String userPhone;
	String clientId;
	String verifyNum;
	/**
	 * Defaults to -1 when the extra is absent, which takes the same path as a password change.
	 */
	int fromWhere;
	// 跳转的页面id
	private String nextActivityId;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.user_setting_password_layout);
		finishButton = (Button) findViewById(R.id.BT_finish);
		passwordEdit = (EditText) findViewById(R.id.ET_password);
		againPasswordEdit = (EditText) findViewById(R.id.ET_again_password);
	}
	
	@Override
	protected final void initData() {
		Intent intent = getIntent();
		nextActivityId =  intent.getStringExtra("next_activity_id");
		fromWhere = intent.getIntExtra("FROM_WHERE", -1);
		// Value 0 hides the back button and shows the right text as skip, handled by
		// PasswordClickListener.
		if (fromWhere == 0) {
			clientId = AppContext.getInstance().getUserStore().getSetting("client_id");
			userPhone = AppContext.getInstance().getUserStore().getSetting("user_telephone");
			backButton.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			// 跳过按钮的文字
			rightText.setText(getResources().getString(R.string.skip));
		} else if (fromWhere == 1) {
			verifyNum = intent.getStringExtra("verify_num");
			userPhone = intent.getStringExtra("mobile_tel");
		} else {
			clientId = AppContext.getInstance().getUserStore().getSetting("client_id");
			userPhone = AppContext.getInstance().getUserStore().getSetting("user_telephone");
		}
		titleText.setText(getResources().getString(R.string.setting_password));
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
	}

	@Override
	protected final void initListeners() {
		// 设置密码的点击监听
		finishButton.setOnClickListener(new PasswordSubmitListener(this));
		// 跳过按钮的点击监听
		rightText.setOnClickListener(new PasswordClickListener(this));
	}
	
	/**
	 * With no target id this only finishes. Ids starting with 1-21 go to
	 * ActivityNavigator.routeActivity with the original intent, and other ids open through
	 * openActivityById before finishing.
	 */
	public final void goNext() {
		if (!(nextActivityId == null || TextUtils.isEmpty(nextActivityId))) {
			if (nextActivityId.startsWith("1-21")) {
				finish();
				boolean myHoldPage = getIntent().getBooleanExtra("my_hold_page", false);
				// For 1-21-1 without my_hold_page, routeActivity gets a null id; for example
				// 1-21-1 with the flag set passes the id itself.
				if (nextActivityId.equals("1-21-1") && !myHoldPage) {
					ActivityNavigator.routeActivity(this, null, getIntent());
				} else {
					ActivityNavigator.routeActivity(this, nextActivityId, getIntent());
				}
				// Returning here skips the second finish below, since this branch already finished
				// before routing.
				return;
			} else {
				ActivityNavigator.openActivityById(this, nextActivityId);
			}
		} 
		finish();
	}
}
