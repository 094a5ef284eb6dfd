/*
 * Base class for OTC query tab pages that show their results in a titled list. initViews inflates
 * the general query layout, hides the date search view, and wires the detail-click and multi-click
 * listeners, which are built with this page. Each time focus returns, a fresh adapter is attached,
 * and the subclass's createRequest runs. sendRequest fills in the fixed fields for two function
 * ids and then sends the packet, with responseHandler receiving the reply. The package-visible
 * fields are shared with the listener and handler classes that take this page.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.TradeDateSearchView;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.MultiClickListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

/**
 * OTC查询基类
 */
public abstract class BaseOtcQueryPage extends TabPage {

	/**
	 * Kept for subclasses. The shown code does not assign these fields.
	 */
	protected ResponsePacket request, secondPacket;

	private TradeDateSearchView dateSearchView;

	TradeQueryDataSource dataSource;
	
	StockDetailDialog detailDialog;
	
	ProtocolMessage response;

	QueryResult result;

	TitleListView titleListView;

	TitleListAdapter adapter;

	/**
	 * Both listeners are built as field initializers that receive this page, so they exist before
	 * initViews attaches them.
	 */
	private ItemEventListener itemListener = new OtcDetailClickListener(this);

	private MultiClickListener multiListener = new CancelOrderListener(this);

	public BaseOtcQueryPage(Context context, TabDataListener tabDataListener) {
		super(context, tabDataListener);
	}

	/**
	 * For function 10452, allot_no and prod_code are cleared and query_mode is set to "0". For
	 * function 10453, entrust_no and prod_code are cleared and query_type is set to "0". Any other
	 * function id is sent as the caller built it. The request is expected to be non-null.
	 */
	protected final void sendRequest(ResponsePacket request) {
		if (request.getFunctionId() == 10452) {
			request.setString("allot_no", "");
			request.setString("prod_code", "");
			request.setString("query_mode", "0");
		}else if(request.getFunctionId() == 10453){
			request.setString("entrust_no", "");
			request.setString("prod_code", "");
			request.setString("query_type", "0");
		}
		// Replies are delivered to responseHandler, the OtcQueryResponseHandler built for this
		// page.
		TradeRequests2.sendCommandLogged(request, responseHandler, true);
	}

	@Override
	protected final void initViews() {
		this.inflate(getContext(), R.layout.trade_general_query_activity, this);
		this.dateSearchView = (TradeDateSearchView) this
				.findViewById(R.id.date_search);
		this.dateSearchView.setVisibility(GONE);// 不在使用时间控件
		// 列表
		this.titleListView = (TitleListView) this
				.findViewById(R.id.trade_titlelist);
		this.titleListView.setItemListener(this.itemListener);
		this.titleListView.setMultiListener(this.multiListener);
		// The data source is created with an empty key.
		this.dataSource = TradePageFactory
				.createQueryHandler("");
	}

	/**
	 * 每个子页可能需要不同的数据
	 */
	protected abstract void createRequest();

	/**
	 * Created along with the other instance fields, so it is ready before any sendRequest call.
	 */
	protected ResponseHandler	responseHandler	= new OtcQueryResponseHandler(this);

	@Override
	protected final void restoreFocus() {
		super.restoreFocus();
		// A fresh adapter is created on every focus, so rows from an earlier visit are dropped
		// before createRequest fetches new ones.
		this.adapter = new TitleListAdapter(this.getContext());
		this.titleListView.setAdapter(this.adapter);
		this.createRequest();
	}
}
