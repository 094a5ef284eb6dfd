package com.wellebex.winner.userinfo.setting;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

/**
 * 关于界面
 * 
 * 
 */
public class AboutActivity extends UserInfoAbstractActivity {
	/**
	 * 关于TextView
	 */
	private TextView aboutText;

	/**
	 * 关于图片ImageView
	 */
	private ImageView logoImage;

	/**
	 * 版权TextView
	 */
	private TextView copyrightText;

	/**
	 * 版本号TextView
	 */
	private TextView versionText;

	/**
	 * 联系电话TextView
	 */
	private TextView phoneText;

	/**
	 * 免责声明的FrameLayout
	 */
	private FrameLayout disclaimerLayout;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.about_layout);
		aboutText = (TextView) findViewById(R.id.TV_about);
		logoImage = (ImageView) findViewById(R.id.image_about);
		// Only the app type "htzq" changes the image; any other type keeps the logo set in the
		// layout.
		if("htzq".equals(AppContext.getInstance().getAppType())){
			logoImage.setImageResource(R.drawable.ht_about);
		}
		copyrightText = (TextView) findViewById(R.id.TV_copyright);
		versionText = (TextView) findViewById(R.id.TV_version);
		phoneText = (TextView) findViewById(R.id.TV_phone);
		disclaimerLayout = (FrameLayout) findViewById(R.id.FL_disclaimer);
	}

	@Override
	protected final void initData() {
		titleText.setText("关于");
		// The version label is a fixed string here and is not read from the package.
		versionText.setText("5.7.2.1");
		// Keys must match the configuration exactly as spelled, including "sercices_telephone".
		phoneText.setText(AppContext.getInstance().getConfig().getString("sercices_telephone"));
		aboutText.setText(AppContext.getInstance().getConfig().getString("about"));
		// The label is put before the configured text, so a copy_right value of "X" shows as
		// "版权所有: X".
		copyrightText.setText("版权所有: " + AppContext.getInstance().getConfig().getString("copy_right"));
	}

	@Override
	protected final void initListeners() {
		disclaimerLayout.setOnClickListener(new DisclaimerClickListener(this));
	}
}
