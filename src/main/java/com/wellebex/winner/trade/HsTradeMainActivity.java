/*
 * Tabbed trade screen whose tab pages and names come from a TradeTabProvider chosen by activity
 * id. onWellebexCreate takes the start tab from the intent's "index", or else the pager's current
 * item, and a "tab" name overrides both. A "stock_key" position is passed to that tab as a
 * stock_code argument. Pages switch tabs with arguments through onTabData, and the title follows
 * the account's investor type. When talkigdata_enable is "1" and the activity id is "1-21-4", page
 * start and end are reported through TCAgent.
 */
package com.wellebex.winner.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.List;

public class HsTradeMainActivity extends AbstractTradeActivity implements TabDataListener{

	TabView tabView;
	private TradeTabProvider tradeConfig;
	/**
	 * -1 means no tab has been chosen yet.
	 */
	private int currentIndex = -1;
	private TabViewPager tabPager;
	Intent intent;
	private String talkingDataEnabled;
	private String activityId;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.underline_tab_layout);
		tradeConfig = TradePageFactory.createTradeBusiness(this.getActivityId());
		tabView = (TabView) findViewById(R.id.tab_view);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);
		if(tradeConfig != null) {
			List<TabPage> tabs = tradeConfig.createTabPages(this,this);
			List<String> tabnames = tradeConfig.getTabNames();
			tabView.setTitles(tabnames);
			TabPageAdapter adapter = new TabPageAdapter(tabs);
			tabPager.setAdapter(adapter);
		}
		
		// The pager is linked to the tab view even when tradeConfig is null and the pager has no
		// adapter.
		tabPager.setTabView(tabView);
		intent=getIntent();
		// The intent "index" is used only while no index is set, and the pager's current item only
		// when that is also missing.
		if(currentIndex==-1){
			currentIndex = getIntent().getIntExtra("index", -1);	
		}
		if (currentIndex == -1) {
			currentIndex = tabPager.getCurrentItem();
		}
		String temp = intent.getStringExtra("tab");
		// The tab name replaces any index and is removed after use, so it applies once to this
		// intent.
		if (!TextUtils.isEmpty(temp)) {
			
			currentIndex = tabView.indexOf(temp);
			intent.removeExtra("tab");
		}
	   Serializable obj = getIntent().getSerializableExtra("stock_key");
		// The position's quote symbol goes to the selected tab as stock_code, and the extra is
		// removed so it is used only once.
		if (obj != null) {
			StockPosition stock = (StockPosition) obj;
			Bundle extra = new Bundle();
			extra.putString("stock_code", stock.getQuoteSymbol());
			getIntent().removeExtra("stock_key");
			tabPager.setCurrentItemWithArguments(currentIndex,extra);
		} else {
		    tabPager.setCurrentItem(currentIndex);
		}
		tabView.selectTab(currentIndex);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		talkingDataEnabled = AppContext.getInstance().getConfig().getString("talkigdata_enable");
		intent=getIntent();
		// activity_id is read on each resume and kept, so onPause applies the same check before
		// ending the page.
		activityId = getIntent().getStringExtra("activity_id");
		
		if("1".equals(talkingDataEnabled)){
			if("1-21-4".equals(activityId)){
				TCAgent.onPageStart(this, "持仓首页");
			}
			
		}
		
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		// When logged in, the intent "type", or the current account's investor type kind when that
		// is absent, picks the title: 4 gives stock options, 1 normal trading and 3 margin
		// trading. Other kinds, and the logged-out state, use the parent title. currentIndex is
		// also filled from the intent if it is still -1.
		if (AppContext.getInstance().getQuoteStore().isLoggedIn()) {
			CharSequence txt = null;
			int type = getIntent().getIntExtra("type",-1);
			if (currentIndex == -1) {
				currentIndex = getIntent().getIntExtra("index", -1);
			}
			if (type == -1) {
				type = AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getKind();
			}
			switch (type) {
					case 4:
						txt = "股票期权";
						break;
					case 1:
						txt = "普通交易";
						break;
					case 3:
						txt = "融资融券";
						break;
					default:
						txt = super.getCustomeTitle();
			} 
			return txt;
		} else {
			return super.getCustomeTitle();
		}
	}
	
	@Override
	public final void onTabData(String tabCode,Bundle bundle) {
		if (tradeConfig != null) {
			// An index of -1 is ignored. Otherwise the pager, currentIndex and the selected tab
			// move together.
			int pos = tradeConfig.getTabIndex(tabCode);
			if (pos != -1) {
				tabPager.setCurrentItemWithArguments(pos,bundle);
				currentIndex = pos;
				tabView.selectTab(currentIndex);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
			if("1".equals(talkingDataEnabled)){
				if("1-21-4".equals(activityId)){
					TCAgent.onPageEnd(this, "持仓首页");
				}
				
			}
	}
}
