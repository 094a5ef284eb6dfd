/*
 * Opens the screen for a tapped query menu entry. It looks up the TradeItem at the tapped position
 * in the page's item list. When the talkigdata_enable config value is "1", it first sends an
 * analytics event through TCAgent for the known function ids. It then fills an Intent with flags
 * chosen by function id, plus the URL and the name, and hands the id and Intent to
 * ActivityNavigator.
 */
package com.wellebex.winner.trade.query;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.model.TradeItem;
import com.tendcloud.tenddata.TCAgent;

final class TradeQueryItemClickListener implements AdapterView.OnItemClickListener {
	final TradeQueryListPage page;
	
	TradeQueryItemClickListener(TradeQueryListPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions match indexes in page.items because the list adapter is built from that same
		// list in restoreFocus.
		TradeItem item = page.items.get(position);

		String functionId = item.getFunctionId();
		Intent intent = new Intent();

		// Only the listed ids send an event; other ids send nothing. Ids "1-21-4-3" and "1-21-4-4"
		// use event "200034", and the rest use "200033".
		if (AppContext.getInstance().getConfig().getValue("talkigdata_enable").equals("1")) {

			if(functionId.equals("1-21-4-9")){
				TCAgent.onEvent(page.getContext(), "200033", "当日委托");
			} else if(functionId.equals("1-21-4-10")){
				TCAgent.onEvent(page.getContext(), "200033", "当日成交");
			} else if(functionId.equals("1-21-4-8")){
				TCAgent.onEvent(page.getContext(), "200033", "资金流水查询");
			} else if(functionId.equals("1-21-4-11")){
				TCAgent.onEvent(page.getContext(), "200033", "历史委托");
			} else if(functionId.equals("1-21-4-12")){
				TCAgent.onEvent(page.getContext(), "200033", "历史成交");
			} else if(functionId.equals("1-21-4-3")){
				TCAgent.onEvent(page.getContext(), "200034", "市价买入");
			} else if(functionId.equals("1-21-4-4")){
				TCAgent.onEvent(page.getContext(), "200034", "市价卖出");
			}
		
		}
		// These checks are independent of analytics, so the extras are set whether or not tracking
		// is on.
		if ("1-21-9-5-4".equals(functionId)) {
			intent.putExtra("query_flag", "query_type");
		}
			if (functionId.equals("1-21-4-17")) {
				intent.putExtra("PurchaseRedeemFlag", true);
			} else if (functionId.equals("1-21-4-18")) {
				intent.putExtra("PurchaseRedeemFlag", false);
			} else if (functionId.equals("1-21-4-17-1")) {
				intent.putExtra("RengouFlag", true);
			}
		// An empty URL is treated like a missing one, so no url extra is added.
		if (item.getUrl() != null && !item.getUrl().equals("")) {
			intent.putExtra("url", item.getUrl());
		}
		intent.putExtra("name", item.getName());

		// The function id, not the Intent, decides which screen opens.
		ActivityNavigator.openActivity(page.getContext(), functionId, intent);

	}
}
