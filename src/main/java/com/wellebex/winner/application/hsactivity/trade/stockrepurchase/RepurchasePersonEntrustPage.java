/*
 * Reuses the standard pledge entrust flow for the personal product. initHandler switches
 * businessType to "34", and createEntrustMain builds a RepurchasePersonView with its own click
 * listener. getProductType takes the date-back value from that view's inflateLayout instead of
 * from the record.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchasePersonView;
import com.wellebex.winner.trades.R;

/**
 * 个人委托产品
 * 
 * 
 */
public class RepurchasePersonEntrustPage extends RepurchaseNormalEntrustPage {

	@Override
	public CharSequence getCustomeTitle() {
		return "私人定制产品";
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		this.businessType = "34";
	}

	@Override
	protected com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView createEntrustMain() {
		mainLayout = (LinearLayout) findViewById(R.id.entrust_main);

		view = new RepurchasePersonView(this);

		view.loadRecords(index);
		view.setOnClickListener(new RepurchasePersonAddClickListener(this));

		return view;
	}

	@Override
	protected String getProductType() {
		return ((RepurchasePersonView) view).inflateLayout();
	}

}
