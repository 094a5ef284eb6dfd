package com.wellebex.winner.application.hsactivity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests;

public class About extends AbstractActivity {
	
	/**
	 * Static, so once it is cleared, no later About screen sends the site requests again while the
	 * process lives.
	 */
	static boolean shouldRequestInfo = true;
	static String currentQuoteSiteInfo = "";
	static String currentTradeSiteInfo = "";
	
	/**
	 * -1 means no request is pending; otherwise each id holds the value returned by
	 * TradeRequests.sendDefaultRequest.
	 */
	int quoteSiteRequestId = -1;
	int tradeSiteRequestId = -1;
	private TextView clientVersionText, productVersionText, copyrightText,
			aboutText;
	TextView quoteSiteText, tradeSiteText;
	private String clientVersion, productVersion, copyright, aboutInfo;

	ResponseHandler networkCallback = new AboutMessageHandler(this);

	// Stops further site info requests once both pending requests are answered.
	void clearRequestFlagIfDone() {
		// Both ids start at -1, so a call made before any request is sent also clears the flag.
		if (quoteSiteRequestId == -1 && tradeSiteRequestId == -1) {
			shouldRequestInfo = false;
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.about);

		productVersionText = (TextView) findViewById(R.id.help_product_version_tx);
		tradeSiteText = (TextView) findViewById(R.id.help_server_app_version_tx);
		quoteSiteText = (TextView) findViewById(R.id.help_server_version_tx);
		
		ConfigManager config = AppContext.getInstance().getConfig();
		// Hidden rows are still filled with text below.
		if(!config.getBoolean("setting_tradesite_show")){
			tradeSiteText.setVisibility(View.GONE);
		}
		if(!config.getBoolean("setting_quotesite_show")){
			quoteSiteText.setVisibility(View.GONE);
		}
		
		clientVersionText = (TextView) findViewById(R.id.help_client_version_tx);
		copyrightText = (TextView) findViewById(R.id.help_all_rights_reserved_tx);
		aboutText = (TextView) findViewById(R.id.help_about_tx);
		clientVersion = "5.7.2.1";
		productVersion = getWinnerApplication().getConfig().getString("version_client");
		copyright = getWinnerApplication().getConfig().getString("copy_right");
		aboutInfo = getWinnerApplication().getConfig().getString("about");
		
		if (shouldRequestInfo) {
			quoteSiteRequestId = TradeRequests.sendDefaultRequest(networkCallback, false);
			tradeSiteRequestId = TradeRequests.sendDefaultRequest(networkCallback, true);
		}

		productVersionText.setText("产品版本号：" + productVersion);

		// Reads the static site info as it stands at creation; values stored after this point are
		// not shown by this method.
		quoteSiteText.setText("当前行情站点信息：" + currentQuoteSiteInfo);
		tradeSiteText.setText("当前交易站点信息：" + currentTradeSiteInfo);
		clientVersionText.setText("客户端版本号: " + clientVersion);
		copyrightText.setText("版权所有: " + copyright);
		aboutText.setText(aboutInfo);

	}

	@Override
	public CharSequence getCustomeTitle() {
		return "关于";
	}

}
