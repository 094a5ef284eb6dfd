/*
 * Shows stock holdings filtered by code type. queryHoldList reads the session's "G" account,
 * refreshes and queries the asset view, and sends a fund account request. onHoldResponse strips
 * from the hold reply every row whose code type fails a mask test, and requestStockDetail queries
 * history for the current result's stock code.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.Context;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKZiChanView;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockHoldPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

public class HKHoldPage extends TradeStockHoldPage {

	private String accountKey;
	private TradeHKZiChanView assetView;

	public HKHoldPage(Context context, TabDataListener listener) {
		super(context, listener);
	}

	@Override
	protected final void inflateContent() {
		this.inflate(getContext(), R.layout.hk_hold_page, this);
	}
	
	@Override
	public final void initViews() {
		super.initViews();
		assetView = (TradeHKZiChanView) findViewById(R.id.trade_zichan_view);
	}

	@Override
	protected final void queryHoldList() {
		// Read again on every query, and a missing account is kept as an empty string rather than
		// null.
		accountKey = AppContext.getInstance().getTradeManager().getCurrentSession().getStockAccount("G");
		if (accountKey == null)
			accountKey = "";
		assetView.refresh();
		assetView.queryAssets();
		FundAccountRequest request = new FundAccountRequest();
		TradeRequests2.sendCommandLogged(request, responseHandler,  true);
	}
	
	@Override
	protected final void onItemAction(int selectedPos, int pos) {
		super.onItemAction(selectedPos, pos);
	}

	@Override
	public final void requestStockDetail() {
		TradeRequests2.queryHistoryByType(responseHandler,2, queryResult.getString("stock_code"));
	}
	
	@Override
	public final void onHoldResponse(StockQueryRequest response) {
		if (response.getDataset() != null) {
			// 只保留港股，其余行从结果中移除
			for (int i = response.getRowCount() - 1; i >= 0; i--) {
				response.setRowIndex(i);
				SecuritySubscription cd = new SecuritySubscription(response.getStockCode(),
						(short) response.getCodeType());
				cd.setCode(response.getStockCode());
				// Only the second byte of the code type is compared: 0x2612 & 0xFF00 is 0x2600,
				// which is 9728, so that row is kept.
				if (((cd.getCodeType() & 0x0000FF00) != 9728))
					response.removeRow(i);
			}
		}
	}	
}
