/*
 * Shows one market's holdings list with an asset summary view above it. Create sets up the layout,
 * list focus and title labels around the base setup. It then reads the session's stock account for
 * exchange "G". Each refresh reloads the asset view, sends a fund-account query whose reply goes
 * to the inherited callback, and returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKZiChanView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class HKChiCangActivity extends TradeListActivity<SixInfoViewIncome> {
	private TradeHKZiChanView assetView;
	private String accountCode;

	@Override
	protected final boolean shouldRefresh() {
		assetView.refresh();
		assetView.queryAssets();
		final FundAccountRequest request = new FundAccountRequest();
		// Exchange type "G" limits the holding query to the same market as the account code read
		// in onWellebexCreate.
		request.setExchangeType("G");
		TradeRequests2.sendCommandLogged(request, responseCallback, true);
		return true;
	}

	@Override
	public void onWellebexCreate(final Bundle callback) {
		// These are assigned before the base setup runs, so they are already set while it
		// executes.
		this.currentIndex = 7766;
		this.emptyMessage = "\u5f53\u524d\u60a8\u6ca1\u6709\u6301\u4ed3\uff01";
		setContentView(R.layout.trade_hk_chicang_activity);
		assetView = ((TradeHKZiChanView) findViewById(R.id.trade_zichan_view));
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		super.onWellebexCreate(callback);
		// This is assigned after the base setup, so the base onWellebexCreate still sees the
		// earlier value.
		super.text = "1-21-4-6";
		// The three title labels are looked up only after setContentView, since findViewById needs
		// the inflated layout.
		titleLabels[0] = ((TextView) findViewById(R.id.leftview));
		titleLabels[1] = ((TextView) findViewById(R.id.centerview));
		titleLabels[2] = ((TextView) findViewById(R.id.rightview));
		// When "needzichan" is "1" the asset view is hidden.
		if ((getIntent() != null)
				&& ("1".equals(getIntent().getStringExtra("needzichan")))) {
			assetView.setVisibility(View.GONE);
		}

		accountCode = AppContext.getInstance().getQuoteStore().getCurrentSession()
				.getStockAccount("G");
		// A missing account is stored as an empty string, so accountCode is never null after
		// create.
		if (accountCode == null) {
			accountCode = "";
		}
	}
}
