/*
 * Builds a calendar screen in one of two layouts, chosen by activity id. For the two listed ids it
 * hides the tabs and sends a single query whose replies arrive on an IPOCalendarDataHandler.
 * Otherwise it builds three calendar list pages under tab titles. Whether a session exists in
 * AppContext decides if the enable-entrust view loads, and the session's investor kind picks the
 * query's subsystem number. loadStockList turns query rows into IpoStockInfo entries kept in
 * stockInfoList, and setPurchaseEnabled toggles the purchase button whose click listener is wired
 * at create time.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEnableEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEnableEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.ipo.views.CompleteCalendarListView;
import com.wellebex.winner.trade.bus.ipo.views.FutureCalendarListView;
import com.wellebex.winner.trade.bus.ipo.views.TodayCalendarListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新股日历
 * 
 */
public class IPOCalendarActivity extends AbstractTradeActivity {

	private TabViewPager tabPager;
	private TabPageAdapter tabAdapter;

	/** 今日新股 */
	TodayCalendarListView todayListView;

	/** 可申购列表 */
	TradeQueryListView newStockListView;

	/** 申购按钮 */
	Button purchaseButton;

	QueryResult calendarResponse;

	/**
	 * Filled by loadStockList and never cleared in this class, so each call appends to the rows
	 * earlier calls added.
	 */
	List<IpoStockInfo> stockInfoList = new ArrayList<IpoStockInfo>();

	private TradeEnableEntrustView enableEntrustView;
	/**
	 * Created during field initialisation with this activity, so it already exists when
	 * onWellebexCreate passes it to the request.
	 */
	Handler handler = new IPOCalendarDataHandler(this);

	@Override
	public void onWellebexCreate(Bundle paramBundle) {
		setContentView(R.layout.ipo_calendar_activity);
		enableEntrustView = (TradeEnableEntrustView) findViewById(R.id.trade_enable_entrustview);

		// The enable-entrust view is shown and asked to load only while a session exists; without
		// one it keeps whatever state the layout gives it.
		if (AppContext.getInstance().getQuoteStore().getCurrentSession() != null) {
			enableEntrustView.show();
			enableEntrustView.requestEnableEntrust();
		}
		TabView tabView = (TabView) findViewById(R.id.tab_view);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);
		newStockListView = (TradeQueryListView) findViewById(R.id.new_stock_list);
		newStockListView.initView();
		newStockListView.setOnSelectListener(new IPOCalendarItemMenu(this));
		purchaseButton = (Button) findViewById(R.id.purchase_all);

		List<String> titleList = new ArrayList<String>();
		List<TabPage> viewList = new ArrayList<TabPage>();

		if (getActivityId().equals("1-21-4-14-7")
				|| getActivityId().equals("1-21-9-1-19")) {
			tabView.setVisibility(View.GONE);
			tabPager.setVisibility(View.GONE);
			newStockListView.setVisibility(View.VISIBLE);
			// The subsystem number starts at 103 and changes only for investor kind 3, which gives
			// 112; kind 1, any other kind, or no session keep 103, so kind 2 also sends 103.
			int functionID = 103;
			if (AppContext.getInstance().getQuoteStore().getCurrentSession() != null) {
				if (AppContext.getInstance().getQuoteStore().getCurrentSession()
						.getInvestorType().getKind() == 1) {
					functionID = 103;
				} else if (AppContext.getInstance().getQuoteStore().getCurrentSession()
						.getInvestorType().getKind() == 3) {
					functionID = 112;
				}
			}
			QueryResult loginResult = new QueryResult(functionID, 107);
			loginResult.setParam("position_str", "");
			// The reply to this query is delivered to handler, not processed inline.
			TradeRequests2.sendRequest(loginResult, handler, true);

		} else {
			newStockListView.setVisibility(View.GONE);

			titleList.add("申购中");
			titleList.add("未发行");
			titleList.add("未上市");
			tabView.setTitles(titleList);

			// The pager shows pages by their index in viewList, so they appear in the order added
			// (today, complete, future) against the three titles in the order they were set.
			todayListView = new TodayCalendarListView(this);
			FutureCalendarListView futureListView = new FutureCalendarListView(
					this);
			CompleteCalendarListView completeListView = new CompleteCalendarListView(
					this);

			// 加入不同的listview
			viewList.add(todayListView);
			viewList.add(completeListView);
			viewList.add(futureListView);

			todayListView.setActivity(this);

		}

		// Runs in both branches; in the single-list branch viewList is empty and the pager is
		// hidden, so the adapter holds no pages.
		tabAdapter = new TabPageAdapter(viewList);
		tabPager.setAdapter(tabAdapter);
		tabPager.setTabView(tabView);
		tabPager.setPageChangeListener(new IPOCalendarTabListener(this));

		// The purchase listener is attached in both layouts.
		this.purchaseButton
				.setOnClickListener(new IPOCalendarLoginClickListener(this));

	}

	/**
	 * 根据条件判断申购按钮是否有效
	 * 
	 */
	public final void setPurchaseEnabled(boolean param) {
		if (param) {
			purchaseButton.setEnabled(true);
		} else {
			purchaseButton.setEnabled(false);
		}
	}

	public final void loadStockList(QueryResult queryResult) {

		// Each row is read by moving the result's cursor to it first, so the getString calls below
		// return that row's columns.
		for (int i = 0; i < queryResult.getRowCount(); ++i) {
			queryResult.moveToRow(i);
			IpoStockInfo ipoStockInfo = new IpoStockInfo();
			ipoStockInfo.setName(queryResult.getString("stock_name"));
			ipoStockInfo.setCode(queryResult.getString("stock_code"));
			String lastPrice = queryResult.getString("last_price");
			// If formatDecimal throws, the issue price stays "--"; otherwise it is last_price
			// formatted with precision 2.
			String priceStr = "--";
			try {
				priceStr = StringUtils.formatDecimal(lastPrice, 2);
			} catch (Exception e) {
			}
			ipoStockInfo.setAllotMax(queryResult.getString("high_amount"));
			ipoStockInfo.setIssuePrice(priceStr);
			ipoStockInfo.setMarket(queryResult.getString("exchange_type"));
			stockInfoList.add(ipoStockInfo);
		}

	}

}
