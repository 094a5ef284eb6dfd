/*
 * Shows query results in a TitleListView and sends one query each time the screen resumes, with
 * the reply handled by an IPOLuckyQueryHandler. The query's two numbers come from the session's
 * investor kind and the counter_type config value. List item events go to an
 * IPOLuckyQueryItemListener. Both listeners are created with this activity at construction.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

public class IPOLuckyQueryActivity extends AbstractTradeActivity implements
		AdapterView.OnItemClickListener {
	private String functionId;

	protected int pageSize;

	private String luckyMessage;

	TitleListView titleListView;

	TitleListAdapter listAdapter;

	com.wellebex.net.packet.ResponsePacket dataSet;

	com.wellebex.winner.trade.query.TradeQueryDataSource queryHelper;

	StockDetailDialog fieldCallback;

	private CheckBox checkBox = null;

	private ItemEventListener listListener = new IPOLuckyQueryItemListener(
			this);

	private ResponseHandler responseListener = new IPOLuckyQueryHandler(this);

	// 中签待缴款
	TextView payTextView;

	// 替身中签待缴款
	TextView fillPayTextView;

	// 恭喜您中签
	TextView luckyTextView;

	// 替身恭喜您中签
	TextView luckyFillTextView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The list view is found and given its item listener before super.onWellebexCreate runs;
		// the function id and the four text views are set after it.
		setContentView(R.layout.trade_newstock_zhongqian_activity);
		queryHelper = TradePageFactory.createQueryHandler("");
		pageSize = 355;
		luckyMessage = "没有中签记录！";

		titleListView = (TitleListView) findViewById(R.id.trade_titlelist);
		titleListView.setOnCreateContextMenuListener(this);
		titleListView.requestFocus();
		titleListView.requestFocusFromTouch();
		titleListView.setItemListener(listListener);

		listAdapter = new TitleListAdapter(this);
		super.onWellebexCreate(savedInstanceState);
		functionId = "1-21-4-14-3";

		payTextView = (TextView) this.findViewById(R.id.trade_lucky_pay);
		fillPayTextView = (TextView) this
				.findViewById(R.id.trade_lucky_fill_pay);
		luckyTextView = (TextView) this.findViewById(R.id.ipo_lucky);
		luckyFillTextView = (TextView) this.findViewById(R.id.ipo_lucky_fill);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// First number: investor kind 3 gives 112, kind 2 gives 111, and kind 1, any other kind,
		// or no session (treated as kind 1) give 103.
		int functionID = 103;

		// 获取session
		int userType = 1;
		if (AppContext.getInstance().getQuoteStore().getCurrentSession() != null) {
			userType = AppContext.getInstance().getQuoteStore().getCurrentSession()
					.getInvestorType().getKind();
		}
		if (userType == 3) {
			functionID = 112;
		} else if (userType == 2) {
			functionID = 111;
		}

		String counterType = AppContext.getInstance().getConfig()
				.getValue("counter_type");
		// Second number is 355 unless counter_type equals "3", which selects 414; for example kind
		// 2 on counter "3" sends (111, 414).
		int functionid = 355;
		if (counterType.equals("3")) {
			functionid = 414;
		}
		QueryResult loginResult = new QueryResult(functionID, functionid);
		// Runs on every resume, so coming back to the screen sends the query again.
		TradeRequests2.sendRequest(loginResult, responseListener, true);
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View item,
			int index, long position) {
	}
}
