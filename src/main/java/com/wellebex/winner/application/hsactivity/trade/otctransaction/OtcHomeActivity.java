/*
 * OTC home screen. It builds a tab pager from the TradeTabProvider that TradePageFactory returns
 * for this activity id, adds a six-entry grid menu of OTC functions, and wires two query links.
 * The grid is described by QueryPage objects; each holds a drawable, a label and an activity id,
 * and TradeMenuView renders them into mainLayout. Tab pages can call onTabData to switch the pager
 * to a named tab and pass it arguments.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.viewImpl.TradeView.TradeMenuView;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OTCUnderlineTabView;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.QueryPage;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class OtcHomeActivity extends AbstractTradeActivity implements View.OnClickListener, TabDataListener{
	private LinearLayout mainLayout;
	private OTCUnderlineTabView tabView;
	/**
	 * Package-private, unlike the other views, and hidden when the screen starts.
	 */
	LinearLayout subMenu;
	private TextView upHideView;
	private TabViewPager tabPager;
	private TextView entrustQueryView;
	private TextView delQueryView;
	private TradeTabProvider tabManager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.otc_home_activity);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		// 设置顶部tab标签
		tabView = (OTCUnderlineTabView) findViewById(R.id.tab_view);
		subMenu = (LinearLayout)findViewById(R.id.sub_menu);
		upHideView = (TextView) findViewById(R.id.up_hide);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);
		entrustQueryView=(TextView)findViewById(R.id.entrust_query);
		delQueryView = (TextView)findViewById(R.id.del_query);
		
		entrustQueryView.setOnClickListener(this);
		delQueryView.setOnClickListener(this);
		
		// May return null; then no pages or titles are set, but the first tab is still selected
		// below.
		tabManager = TradePageFactory.createTradeBusiness(this.getActivityId());
		if (tabManager != null) {
			List<TabPage> tabPages = tabManager.createTabPages(this, this);
			List<String> tabNames = tabManager.getTabNames();
			tabView.setTitles(tabNames);
			TabPageAdapter pageAdapter = new TabPageAdapter(tabPages);
			tabPager.setAdapter(pageAdapter);

			// Links the pager to the tab strip so that swiping and tapping stay in step.
			tabPager.setTabView(tabView);
		}
		tabView.selectTab(0);
		tabPager.setCurrentItem(0);
		
		subMenu.setVisibility(View.GONE);
		upHideView.setOnClickListener(new OtcHomeHideListener(this));
		
		TradeMenuView tradeMenu = new TradeMenuView(this);
		tradeMenu.setActionListener(new OtcHomeToggleListener(this));
		List<QueryPage> tablist = new ArrayList<QueryPage>();
		// Each index picks its icon, label and target activity id; the drawable goes through
		// setPageSize. The default branch is never reached because the index only runs from 0 to
		// 5.
		for(int i=0;i<6;i++){
			QueryPage page = new QueryPage();
			page.setQueryStatus(1);
			switch (i) {
			case 0:
				page.setPageSize(R.drawable.otc_rengou);
				page.setPageToken("认购");
				page.setQueryMessage("1-21-21-5-4");
				break;
			case 1:
				page.setPageSize(R.drawable.otc_shengou);
				page.setQueryMessage("1-21-21-5-5");
				page.setPageToken("申购");
				break;
			case 2:
				page.setQueryMessage("1-21-21-5-6");
				page.setPageSize(R.drawable.otc_shuhui);
				page.setPageToken("赎回");
				break;
			case 3:
				page.setPageSize(R.drawable.otc_chicang);
				page.setQueryMessage("1-21-21-5-1");
				page.setPageToken("我的持仓");
				break;
			case 4:
				page.setPageSize(R.drawable.otc_chaxun);
				page.setQueryMessage("1-21-21-5-7-1");
				page.setPageToken("综合查询");
				break;
			case 5:
				page.setPageSize(R.drawable.otc_zhuanrang);
				page.setQueryMessage("1-21-21-5-9");
				page.setPageToken("转让专区");
				break;
			default:
				break;
			}
			
			tablist.add(page);
		}
		tradeMenu.setQueryPages(tablist);
		tradeMenu.buildMenu(mainLayout);
		// The background is set after buildMenu, because the grid view exists only once the menu
		// is built.
		tradeMenu.getGridView().setBackgroundResource(R.color.white_list_bg);
	}
	@Override
	public void onClick(View view) {
		// Only the two query links are handled; clicks from other views do nothing.
		int id = view.getId();
		if (id == R.id.entrust_query) {
			ActivityNavigator.openActivityById(this, "1-21-21-5-7");
		} else if (id == R.id.del_query) {
			ActivityNavigator.openActivityById(this, "1-21-21-5-8");
		}
	}
	@Override
	public final void onTabData(String tabName, Bundle bundle) {
		if (tabManager != null) {
			// The name is mapped to an index, and -1 means no such tab, so the request is ignored.
			// The pager switches with the bundle before the tab strip highlights the same index.
			int targetTab = tabManager.getTabIndex(tabName);
			if (targetTab != -1) {
				tabPager.setCurrentItemWithArguments(targetTab, bundle);
				tabView.selectTab(targetTab);
			}
		}

	}

}
