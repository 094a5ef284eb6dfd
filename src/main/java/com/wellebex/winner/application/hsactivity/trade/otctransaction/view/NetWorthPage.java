/*
 * A tab page that lists query results in a titled list, backed by a query data source. The
 * constructor inflates the list layout and creates one adapter. That adapter is reused, and the
 * list is pointed at it again on every focus. On each focus, a new data source is created for a
 * fixed key and cast to TradeQueryPresenter. The list and the detail-click listener are attached
 * to it, and a NetWorthRequestCallback is set on it, so the data source and the listeners all
 * refer back to this page.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;

public class NetWorthPage extends TabPage {

	/**
	 * Built with this page as a field initializer, so it exists as soon as the constructor body
	 * runs.
	 */
	ResponseHandler responseHandler = new NetWorthResponseHandler(this);
	
	private TitleListView titleListView;
	
	private TitleListAdapter adapter;
	
	QueryResult result, query;
	
	TradeQueryDataSource dataSource;
	
	StockDetailDialog detailDialog;
	
	int clickAction;
	
	/**
	 * Passed to the presenter in restoreFocus, not set directly on the list.
	 */
	private ItemEventListener itemClickListener = new NetWorthDetailClickListener(
			this);

	/**
	 * Views are inflated here rather than in initViews, which is empty. The adapter created here
	 * lasts for the page's whole life.
	 */
	public NetWorthPage(Context context) {
		super(context);
		LayoutInflater.from(context)
				.inflate(R.layout.trade_title_listview, this);
		this.titleListView = (TitleListView) findViewById(R.id.trade_titlelist);
		this.adapter = new TitleListAdapter(getContext());
	}

	@Override
	protected final void initViews() {

	}

	@Override
	public final void restoreFocus() {
		this.titleListView.setAdapter(this.adapter);
		// Each focus replaces the data source. Both casts below require createQueryHandler to
		// return a TradeQueryPresenter for this key, or a ClassCastException is thrown.
		this.dataSource = TradePageFactory.createQueryHandler("1-21-21-5-1");
		((TradeQueryPresenter) this.dataSource).attachListView(this.titleListView, this.itemClickListener);
		((TradeQueryPresenter) this.dataSource).setCallback(new NetWorthRequestCallback(this));
		// A new multi-click listener is set on every focus, replacing the one from the previous
		// visit.
		this.titleListView.setMultiListener(new NetWorthItemClickListener(this));
	}
}
