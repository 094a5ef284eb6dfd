/*
 * Shows a list of trade menu entries for the current session. onWellebexCreate picks the entries
 * by the intent's "type" extra and by the key from getAccountType, and drops six function ids. It
 * then sets icons on some TradeMenuRegistry entries and hands the remaining entries to a
 * MenuItemAdapter. Taps go to StockOtherItemClickListener, which handles navigation and the risk
 * prompts.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Bundle;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTabListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.MenuItemAdapter;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.TradeMenuRegistry;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**
 * 证券“其他功能-其他“Activity
 * 
 */
public class StockOtherFunctionActivity extends AbstractTradeTabListActivity {
	
	private MenuItemAdapter adapter;
	/**
	 * Created with the field initializers, so it already exists when onWellebexCreate registers
	 * it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new StockOtherItemClickListener(this);
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
    	// Without a session nothing is set up: the activity finishes before
    	// super.onWellebexCreate, because getAccountType below reads the session.
    	if (getWinnerApplication().getQuoteStore().getCurrentSession() == null) {
    		finish();
    		return;
    	}
		super.onWellebexCreate(bundle);
		
		adapter = new MenuItemAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(itemClickListener);
		clearTabs();
		
		ArrayList<TradeMenuItem> menuItems = null;
		String type = getIntent().getStringExtra("type");
		
		// "query" reads the general_stock_query tab under "1-21-4", while "query_hk" and
		// "hk_trade" read tabs under "1-21-39". Any other type appends the general_stock_other
		// entries after the general_stock_trade ones.
		if(type.equals("query")){
			menuItems = getWinnerApplication().getQuoteCache().getTabItems(getAccountType(), "1-21-4", "general_stock_query");
		}else if(type.equals("query_hk")){
			menuItems = getWinnerApplication().getQuoteCache().getTabItems(getAccountType(), "1-21-39", "general_hugangtong_query");
		}else if(type.equals("hk_trade")){
			menuItems = getWinnerApplication().getQuoteCache().getTabItems(getAccountType(), "1-21-39", "general_hugangtong_trade");
		}else{
			// This may return null; the "other" menu is then shown on its own.
			menuItems = getWinnerApplication().getQuoteCache().getTabItems(getAccountType(), "1-21-4", "general_stock_trade");
			ArrayList<TradeMenuItem> otherMenuItems = getWinnerApplication().getQuoteCache().getTabItems(getAccountType(), "1-21-4", "general_stock_other");
			if(otherMenuItems != null){
				if (menuItems == null) {
					menuItems = new ArrayList<TradeMenuItem>();
				}
				menuItems.addAll(otherMenuItems);
			}
		}
		
		if (menuItems != null){
			// The index moves only when an entry is kept, because remove(i) shifts the next entry
			// into slot i: for [1-21-4-1, X], 1-21-4-1 is removed at 0 and X is then checked at 0.
			for (int i = 0; i < menuItems.size(); ) {
				TradeMenuItem item = menuItems.get(i);
				String code = item.name;
				if (code.equals("1-21-4-1")
						|| code.equals("1-21-4-2")
						|| code.equals("1-21-4-5")
						|| code.equals("1-21-39-1")
						|| code.equals("1-21-39-2")
						|| code.equals("1-21-39-3")) {
					// 这些功能不在此列表中显示
					menuItems.remove(i);
				} else {
					String title = item.caption;
					ActivityEntry activityEntry = TradeMenuRegistry.getInstance()
							.getEntry(item.name);
					// Each of the three caption groups gets the li_trade_search drawable on the
					// registry entry for that id; entries with other captions, or with no registry
					// entry, keep their icon.
					if (activityEntry != null) {
						if ("当日成交".equals(title)) {
							activityEntry.setIconRes(R.drawable.li_trade_search);
						} else if ("历史委托".equals(title) || "投票当日申报委托".equals(title)) {
							activityEntry.setIconRes(R.drawable.li_trade_search);
						} else if ("历史成交".equals(title) || "投票申报历史委托".equals(title)) {
							activityEntry.setIconRes(R.drawable.li_trade_search);
						}
					}
					i++;
				}
			}
		}
		
		adapter.setItems(menuItems);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Maps the session's investor type to the key passed to getTabItems. The checks run in order,
	 * so a session reporting both type two and type three yields "futures".
	 */
	private String getAccountType() {
		boolean isFutures = getWinnerApplication().getQuoteStore().getCurrentSession()
				.isInvestorTypeTwo();
		boolean isMargin = getWinnerApplication().getQuoteStore().getCurrentSession()
				.isInvestorTypeThree();
		boolean isOption = getWinnerApplication().getQuoteStore().getCurrentSession()
				.isInvestorTypeFour();
		
		if (isFutures) {
			return "futures";
		} else if (isMargin) {
			return "margin";
		} else if (isOption) {
			return "option";
		} else {
			return "general";
		}
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return AppContext.getInstance().getQuoteCache().getTitle(getActivityId());
	}

}
