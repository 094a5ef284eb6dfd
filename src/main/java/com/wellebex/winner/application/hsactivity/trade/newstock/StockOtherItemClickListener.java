/*
 * Handles taps on the StockOtherFunctionActivity list. It reads the tapped TradeMenuItem, builds
 * an Intent with the item's caption as "title" plus extras chosen by its id, and opens that id
 * through ActivityNavigator. For "1-21-4-1" and "1-21-4-3" it may instead show a risk assessment
 * dialog, whose buttons hand control to the Buy or Sell eval and skip listeners.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.tradeaccount.TradeMenuItem;

import java.util.Map;

/**
 * 证券“其他功能-其他“列表点击事件监听器
 * 
 */
final class StockOtherItemClickListener implements AdapterView.OnItemClickListener {
	final StockOtherFunctionActivity activity;

	StockOtherItemClickListener(StockOtherFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// Items come from MenuItemAdapter as TradeMenuItem; the code field is read before any null
		// check.
		TradeMenuItem item = (TradeMenuItem) adapterView.getAdapter().getItem(pos);
		
		// "1-21-4-37" also carries the item's url and skips the per-id extras.
		if(item.name.equals("1-21-4-37")){
			String code = item.name;
			Intent intent = new Intent();
			intent.putExtra("title", item.caption);
			intent.putExtra("url", item.url);
			
			if(code != null)
				ActivityNavigator.openActivity(activity, code, intent);
		}else{
			String name = item.caption;
			String id2 = item.name;
			
			Intent intent = new Intent();
			intent.putExtra("title", name);

			if(id2 != null){
				if (id2.equals("1-21-4-1")) {
					
					// The dialog appears only when the session is investor type one, the function
					// "1-21-4-27" exists in the database helper, and isCorpInvalid() is false.
					// Otherwise navigation continues below with trade_is_buy_key true.
					if (AppContext.getInstance().getQuoteStore().getCurrentSession().isInvestorTypeOne() 
							&& AppContext.getInstance().getDbHelper().hasFunction("1-21-4-27") && !TradeAccountHelper.isCorpInvalid()) {
						// The default wording says the assessment has expired; a corp_valid_flag
						// of "2" switches to the not-yet-assessed wording.
						String exceptionTitle="风险测评过期";
						String exceptionMsg="您的风险承受能力评测已经过期，请重新评测！";
						
						Map<String,String> sessionMap=TradeAccountHelper.getConfigMap();
						String corpValidFlag=sessionMap.get("corp_valid_flag");
						if("2".equals(corpValidFlag)){
							exceptionTitle="风险测评提示";
							exceptionMsg="您尚未进行风险承受能力评测，请先进行评测！";
						}
						
						// Returning here leaves navigation to the dialog: "是" opens the assessment
						// through BuyRiskEvalListener, and "否" continues through
						// BuyRiskSkipListener.
						new AlertDialog.Builder(activity).setTitle(exceptionTitle).setMessage(exceptionMsg).setNegativeButton("否", new BuyRiskSkipListener(activity)).setPositiveButton("是", new BuyRiskEvalListener(activity)).show();
						
						return;
					}
					
					intent.putExtra("trade_is_buy_key", true);
				} else if (id2.equals("1-21-4-2")) {
					intent.putExtra("trade_is_buy_key", false);
				} else if (id2.equals("1-21-4-3")) {
					
					if (AppContext.getInstance().getQuoteStore().getCurrentSession().isInvestorTypeOne() 
							&& AppContext.getInstance().getDbHelper().hasFunction("1-21-4-27") && !TradeAccountHelper.isCorpInvalid()) {
						String exceptionTitle="风险测评过期";
						String exceptionMsg="您的风险承受能力评测已经过期，请重新评测！";
						
						// Here the flag is read only when a session config exists; without one,
						// the expired wording stays.
						if (TradeAccountHelper.hasSessionConfig()) {
							Map<String,String> sessionMap=TradeAccountHelper.getConfigMap();
							String corpValidFlag=sessionMap.get("corp_valid_flag");
							if("2".equals(corpValidFlag)){
								exceptionTitle="风险测评提示";
								exceptionMsg="您尚未进行风险承受能力评测，请先进行评测！";
							}
						}
						
						new AlertDialog.Builder(activity).setTitle(exceptionTitle).setMessage(exceptionMsg).setNegativeButton("否", new SellRiskSkipListener(activity)).setPositiveButton("是", new SellRiskEvalListener(activity)).show();
						
						return;
					}
					intent.putExtra("trade_is_buy_key", true);
				} else if (id2.equals("1-21-4-4")) {
					intent.putExtra("trade_is_buy_key", false);
				} else if (id2.equals("1-21-4-17")) {
					// "1-21-4-17" and "1-21-4-18" set PurchaseRedeemFlag to true and false, and
					// "1-21-4-17-1" sets RengouFlag; ids with no branch get only the title extra.
					intent.putExtra("PurchaseRedeemFlag", true);
				} else if (id2.equals("1-21-4-18")) {
					intent.putExtra("PurchaseRedeemFlag", false);
				}  else if (id2.equals("1-21-4-17-1")) {
					intent.putExtra("RengouFlag", true);
				} 
			}
			
			ActivityNavigator.openActivity(activity, id2, intent);
		}
	}
}
