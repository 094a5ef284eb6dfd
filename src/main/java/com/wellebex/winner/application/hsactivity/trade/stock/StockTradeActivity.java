/*
 * Trade home screen that opens trade modules by id. openTradeModule fills an intent with the title
 * and a buy/sell or purchase/redeem flag chosen by the id, then opens the module through the
 * navigator. A null id opens nothing. For ids "1-21-4-1" and "1-21-4-3", a user of investor type
 * one with permission "1-21-4-27", whose corp flag is not invalid, gets a risk-assessment dialog
 * instead, and the method returns without navigating.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradeAccountHelper;

/**
 * 交易主界面
 */
public class StockTradeActivity extends TradeMainActivity {
	
	@Override
	protected final boolean initTitleButtons() {
		// This screen is the trade page itself: its title shows only the search button.
		super.initTitleButtons();
		tradeButton.setVisibility(View.GONE);
		messageButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.VISIBLE);
		return true;
	}

	/**
	 * 打开模块
	 */
	@Override
	public final void openTradeModule(String id, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		if (id != null) {
			if (id.equals("1-21-4-1")) {
				if(AppContext.getInstance().getQuoteStore().getCurrentUser().isInvestorTypeOne()
						&&AppContext.getInstance().getDbHelper().hasPermission("1-21-4-27")&&!TradeAccountHelper.isCorpInvalid()){
					String alertTitle="风险测评过期";
					String alertContent="您的风险承受能力评测已经过期，请重新评测！";
					// A corp_valid_flag of "2" switches the text to the not-yet-assessed prompt;
					// any other value keeps the expired text.
					if("2".equals(TradeAccountHelper.getConfigMap().get("corp_valid_flag"))){
						alertTitle="风险测评提示";
						alertContent="您尚未进行风险承受能力评测，请先进行评测！";
					}
					new AlertDialog.Builder(this)
							.setTitle(alertTitle)
							.setMessage(alertContent)
							.setNegativeButton("否",new BuyConfirmListener(this))
							.setPositiveButton("是",new TradeHelpClickListener(this))
							.show();
					// Returning here skips navigation; any next step is left to the dialog's
					// listeners.
					return;
				}
				intent.putExtra("trade_is_buy_key", true);
			} else if (id.equals("1-21-4-2")) {
				intent.putExtra("trade_is_buy_key", false);
			} else if (id.equals("1-21-4-3")) {
				if(AppContext.getInstance().getQuoteStore().getCurrentUser().isInvestorTypeOne()
						&&AppContext.getInstance().getDbHelper().hasPermission("1-21-4-27")&&!TradeAccountHelper.isCorpInvalid()){
					String alertTitle="风险测评过期";
					String alertContent="您的风险承受能力评测已经过期，请重新评测！";
					// Here the flag is read only when a session config exists; without one, the
					// expired text stays.
					if(TradeAccountHelper.hasSessionConfig()&&"2".equals(TradeAccountHelper.getConfigMap().get("corp_valid_flag"))){
						alertTitle="风险测评提示";
						alertContent="您尚未进行风险承受能力评测，请先进行评测！";
					}
					new AlertDialog.Builder(this)
							.setTitle(alertTitle)
							.setMessage(alertContent)
							.setNegativeButton("否",new MarketBuyConfirmListener(this))
							.setPositiveButton("是",new TradeHelpDialogListener(this))
							.show();
					return;
				}
				intent.putExtra("trade_is_buy_key", true);
			} else if (id.equals("1-21-4-4")) {
				intent.putExtra("trade_is_buy_key", false);
			}else if(id.equals("1-21-4-17")){
				intent.putExtra("PurchaseRedeemFlag", true);
			}else if(id.equals("1-21-4-18")){
				intent.putExtra("PurchaseRedeemFlag", false);
			}
			// Reached for every non-null id that did not show the dialog, including ids that add
			// no extra beyond the title.
			ActivityNavigator.openActivity(this, id, intent);
		}
	}

}
