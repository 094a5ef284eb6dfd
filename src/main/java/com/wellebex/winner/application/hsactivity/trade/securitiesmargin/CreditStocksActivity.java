/*
 * Lists the credit stock pool by sending a ReturnAmountRequest on each refresh. The title text
 * comes from the page_title intent extra, with a default key when that extra is empty. The layout
 * is set and the base setup runs before function id 722 is assigned.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.packet.trade.ReturnAmountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 授信股票池 
 */
public class CreditStocksActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		text = getIntent().getStringExtra("page_title");
		// When StringUtils.isEmpty reports the page_title extra as empty, the default key is used.
		if (StringUtils.isEmpty( text) ){
			text = "1-21-9-3-6";
		}
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		// Assigned only after the base setup has run.
		currentIndex = 722;
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();	
		ReturnAmountRequest req = new ReturnAmountRequest();
		// Sent through sendPacket, which takes only the packet and the inherited callback.
		TradeRequests2.sendPacket(req, responseCallback);		
		return true;
	}

	
	
	
	
}
