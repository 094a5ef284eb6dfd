/*
 * Shows the signed-in user's details and entry points to change the phone number or password or to
 * log out. initData requests more user info for the stored client_id, and UserExInfoCallback
 * handles the reply. onResume shows the stored phone with its middle digits masked, and each
 * action row gets its own listener class.
 */
package com.wellebex.winner.userinfo.setting;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

public class UserInfoActivity extends UserInfoAbstractActivity {

	/**
	 * Package-visible so UserExInfoCallback and the listeners can reach it.
	 */
	TextView phoneText;
	private FrameLayout modifyPhoneLayout;
	private FrameLayout modifyPasswordLayout;
	private Button exitButton;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.user_info_layout);
		phoneText = (TextView) findViewById(R.id.TV_phone_num);
		modifyPhoneLayout = (FrameLayout) findViewById(R.id.FL_modify_phone_num);
		modifyPasswordLayout = (FrameLayout) findViewById(R.id.FL_modify_password);
		exitButton = (Button) findViewById(R.id.BT_exit);
	}

	@Override
	protected final void initData() {
		titleText.setText("我的信息");
		String clientId = AppContext.getInstance().getUserStore().getSetting("client_id");
		// The request runs once, when data is set up; the reply goes to UserExInfoCallback with
		// this activity.
		OkHttpUtil.getWithParam(UserInfoUrls.getInfoUrl, "client_id", clientId, new UserExInfoCallback(this));
	}
	
	@Override
	protected void onResume() {
	
		super.onResume();
		
		// Read in onResume rather than once, so a number changed on the modify screen shows on
		// return.
		String userPhone = AppContext.getInstance().getUserStore().getSetting("user_telephone");
		if (userPhone != null && userPhone.trim().length() == 11) {
			// Keeps the first three and last four digits; 12345678901 shows as 123****8901.
			phoneText.setText(userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
		}
		
	}
	
	@Override
	protected final void initListeners() {
		// 修改手机号的点击监听
		modifyPhoneLayout.setOnClickListener(new ModifyPhoneClickListener(this));
		// 修改密码的点击监听
		modifyPasswordLayout.setOnClickListener(new ModifyPasswordClickListener(this));
		// 退出登录的点击监听
		exitButton.setOnClickListener(new LogoutClickListener(this));
	}

}
