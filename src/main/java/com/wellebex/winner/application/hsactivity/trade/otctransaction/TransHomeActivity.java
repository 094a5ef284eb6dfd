/*
 * OTC trading home screen. On creation it builds a menu of six fixed buy and sell entries into
 * main_layout and sets up a product list whose item clicks go to OtcProductClickListener. It then
 * sends query 5003/397, whose reply is handled by TransHomeQueryHandler. Both listeners are
 * created with the activity when it is constructed, before any view exists.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeMenuView;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTransAdapter;
import com.wellebex.winner.model.QueryPage;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 场外交易
 * 
 */
public class TransHomeActivity extends AbstractTradeActivity {
	
	private LinearLayout mainLayout;
	PullToRefreshListView listView;
	OtcTransAdapter itemAdapter;
	ResponsePacket pendingRequest;
	AdapterView.OnItemClickListener itemClickListener = new OtcProductClickListener(this);
	Handler resultHandler = new TransHomeQueryHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.trans_home_activity);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		listView.setOnItemClickListener(itemClickListener);
		// Pull gestures are turned off, so the list cannot be refreshed by pulling.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		TradeMenuView tradeMenuView = new TradeMenuView(this);
		List<QueryPage> datas = new ArrayList<QueryPage>();
		// Each pass makes one menu entry with status 1. setPageSize takes its icon drawable,
		// setPageToken its label, and setQueryMessage the code string that
		// TransferNavDetailClickListener also passes to ActivityNavigator.openActivity. Entries
		// are added in i order, so i fixes each entry's place: for example, i = 3 becomes the
		// fourth entry.
		for(int i = 0;i<6;i++){
			QueryPage data = new QueryPage();
			data.setQueryStatus(1);
			switch (i) {
			case 0:
				data.setPageSize(R.drawable.otc_yxmr);
				data.setPageToken("意向买入");
				data.setQueryMessage("1-21-21-5-9-5");
				break;
			case 1:
				data.setPageSize(R.drawable.otc_djmr);
				data.setQueryMessage("1-21-21-5-9-1");
				data.setPageToken("定价买入");
				break;
			case 2:
				data.setQueryMessage("1-21-21-5-9-3");
				data.setPageSize(R.drawable.hubao_chengjiao_buy);
				data.setPageToken("成交买入");
				break;
			case 3:
				data.setPageSize(R.drawable.otc_yxmc);
				data.setQueryMessage("1-21-21-5-9-2");
				data.setPageToken("意向卖出");
				break;
			case 4:
				data.setPageSize(R.drawable.otc_djmc);
				data.setQueryMessage("1-21-21-5-9-4");
				data.setPageToken("定价卖出");
				break;	
			case 5:
				data.setPageSize(R.drawable.otc_cjmc);
				data.setQueryMessage("1-21-21-5-9-6");
				data.setPageToken("成交卖出");
				break;
			default:
				break;
			}
			datas.add(data);
		}
		tradeMenuView.setQueryPages(datas);
		tradeMenuView.buildMenu(mainLayout);
		tradeMenuView.getGridView().setBackgroundResource(R.color.white_list_bg);
		// The query carries no fields. Its reply arrives at resultHandler, which was built with
		// this activity.
		ResponsePacket request = new ResponsePacket(5003, 397);
		TradeRequests2.sendCommandNoForce(request, resultHandler);
	}
}
