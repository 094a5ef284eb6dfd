/*
 * Password change screen with old, new and confirm fields. On a finish tap,
 * ModifyPasswordSubmitListener receives the activity and can read the three package-private
 * fields.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

public class ModifyPasswordAcitivity extends UserInfoAbstractActivity {
	private Button finishButton;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	
	@Override
	protected final void initLayout() {
		this.setContentView(R.layout.user_modify_password_layout);
		finishButton = (Button) findViewById(R.id.BT_finish);
		oldPasswordEdit = (EditText) findViewById(R.id.ET_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.ET_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.ET_again_password);
	}

	@Override
	protected final void initViews() {
		// The base setup runs first. Then the title comes from a string resource, and rightText is
		// set to GONE so it takes no space.
		super.initViews();
		this.titleText.setText(this.getResources().getString(R.string.modify_password));
		this.rightText.setVisibility(View.GONE);
	}
	
	@Override
	protected final void initListeners() {
		finishButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
	}
}
