/*
 * Help screen with two tabs, customer center and disclaimer, both filled from app config. The
 * customer center shows the help text and one call button per comma-separated hotline number. Each
 * button carries its number as a tag so the shared PhoneCallClickListener can dial it. The
 * disclaimer tab shows the disclaimer text.
 */
package com.wellebex.winner.application.hsactivity.help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.components.ThemeFactory;
import com.wellebex.winner.application.hsactivity.home.components.BaseTheme;
import com.wellebex.winner.application.widget.HsTabView;

public class HelpActivity extends AbstractActivity {
	private static String shortcutKeyUrl = "file:///android_asset/shortcut_key.html";
	private WebView helpWebView;
	private TextView customerCenterText;
	LinearLayout callButtonLayout;
	private TextView disclaimerText;
	View customerCenterView;
	View disclaimerView;


	private String servicesTelephone;
	private String helpContent;
	private String disclaimerContent;

	BaseTheme contentComponent;
	ThemeFactory componentManager;

	private View.OnClickListener callClickListener = new PhoneCallClickListener(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.helpnew);
		this.customerCenterView = findViewById(R.id.help_customer_center);
		this.disclaimerView = findViewById(R.id.help_disclaimer);
		this.disclaimerText = (TextView) this.findViewById(R.id.disclaimer_content_tx);
		this.helpWebView = (WebView) findViewById(R.id.helpWebView);
		this.customerCenterText = (TextView) this.findViewById(R.id.help_customer_center_tx);
		this.callButtonLayout = (LinearLayout)findViewById(R.id.help_callbtn_LinearLayout);
		this.componentManager = new ThemeFactory(this);
		this.contentComponent = componentManager.createTheme();
		HsTabView helpTabView = (HsTabView) findViewById(R.id.tabview);
		helpTabView.addTab("客服中心", R.id.help_customer_center);
		helpTabView.addTab("免责声明", R.id.help_disclaimer);
		// Tab 0 is the customer center, the first one added.
		helpTabView.setCurrentTab(0);
		helpTabView.setTabTextSize(32);

		servicesTelephone = this.getWinnerApplication().getConfig().getString("sercices_telephone");
		helpContent = this.getWinnerApplication().getConfig().getString("serveices_help");
		// "111,222" gives two buttons and a value with no comma gives one; an empty value gives
		// one button with an empty tag, which the listener reports with a toast instead of
		// dialing.
		String[] telNumbers = servicesTelephone.split(",");
		// -1 is MATCH_PARENT width and -2 WRAP_CONTENT height; one params object serves every
		// button.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
		for (String number : telNumbers) {
			Button butCallButton = new Button(this);
			butCallButton.setLayoutParams(layoutParams);
			butCallButton.setText("客服热线："+number);
			// The tag carries the bare number, without the label text, to the listener.
			butCallButton.setTag(number);
			butCallButton.setOnClickListener(callClickListener);
			callButtonLayout.addView(butCallButton);
		}
		customerCenterText.setText(helpContent);
		disclaimerContent = this.getWinnerApplication().getConfig().getString("disclaimer");
		disclaimerText.setText(disclaimerContent);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "帮助";
	}
}
