/*
 * Shows a TradeListActivity list: it sets the layout and runs the base setup, then sends one
 * QueryResult(103, 7411) with ofund_type "m" and request_num "10" through sendCommandLogged, with
 * the inherited responseCallback as its handler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 产品持仓及收益信息
 * 
 * 
 */
public class ProductPositionAndBenefitInfoActivity extends
		TradeListActivity<SixInfoViewIncome> {


	@Override
	public void onWellebexCreate(Bundle outState) {
		setContentView(R.layout.trade_list_six_info_activity);

		super.onWellebexCreate(outState);

		
		// currentIndex is set to the same number as the query's second argument; unlike the 7413
		// query, this one is sent untagged.
		currentIndex = 7411;

		showProgressDialog();

		QueryResult request = new QueryResult(
				103, 7411);
		request.addParam("ofund_type",
				"m");
		request.addParam("request_num", "10");
		TradeRequests2.sendCommandLogged(request,
				responseCallback, true);
	}

}
