/*
 * Opens the password change screen from the user info page.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.Intent;
import android.view.View;

/**
 * 修改用户密码点击监听
 */
final class  ModifyPasswordClickListener implements View.OnClickListener{

    final UserInfoActivity activity;
    ModifyPasswordClickListener(UserInfoActivity activity){
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		 // An explicit intent to ModifyPasswordAcitivity carries no extras.
		 Intent intent = new Intent(activity, ModifyPasswordAcitivity.class);
		 activity.startActivity(intent);
	}

}
