/*
 * Opens a trade submodule chosen from the fund trade menu. For module 1-21-5-16, when the config
 * value fund_riskevaluation_type is 1, it opens that module's activity with its cached title.
 * Otherwise it opens the URL in fund_riskevaluation_url, and if that URL is blank it shows a toast
 * and stops. A null type also takes the URL path. Every other module opens its activity with the
 * title passed in.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;

public class FundTradeActivity extends TradeMainActivity {
	
	@Override
	protected final void openTradeModule(String moduleId, String title) {
		if (moduleId.equals("1-21-5-16")) {
			// 风险测评
			String type = AppContext.getInstance().getConfig().getString("fund_riskevaluation_type");
			if ( "1".equals(type) ) {
				Intent intent = new Intent();
				intent.putExtra("title", AppContext.getInstance().getQuoteCache().getTitle(moduleId));
				ActivityNavigator.openActivity(this, moduleId, intent);
			} else {
				String url = AppContext.getInstance().getConfig().getString("fund_riskevaluation_url");
				if (url == null || url.trim().length() == 0) {
					StringUtils.showToast("链接地址不存在！");
					return;
				}
				ActivityNavigator.openUrl(this, url);
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra("title", title);
			ActivityNavigator.openActivity(this, moduleId, intent);
		}
	}

}
