/*
 * Disclaimer screen that shows the configured "disclaimer" text under a fixed title.
 */
package com.wellebex.winner.userinfo.setting;

import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

/**
 * 
 * 
 * 免责声明界面
 * 
 */
public class DisclaimerActivity extends UserInfoAbstractActivity {

	/**
	 * 免责声明TextView
	 */
	private TextView disclaimerText;

	@Override
	protected final void initLayout() {
		this.setContentView(R.layout.disclaimer_layout);
		this.disclaimerText = (TextView) findViewById(R.id.TV_disclaimer);
	}

	@Override
	protected final void initData() {
		titleText.setText("免责声明");
		// The layout supplies only an empty TextView; the whole text comes from this config key.
		disclaimerText.setText(AppContext.getInstance().getConfig().getString("disclaimer"));
	}




}
