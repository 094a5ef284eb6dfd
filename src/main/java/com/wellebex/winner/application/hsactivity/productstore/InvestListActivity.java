/*
 * Investment list screen: it inflates its layout, finds the InvestListView and calls refresh on it
 * once at creation. The title comes from the invest_product string resource, and search is hidden.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.os.Bundle;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.productstore.view.InvestListView;

/**
 * 功能：投资动态展示列表
 */
public class InvestListActivity extends AbstractActivity {

	private InvestListView investListView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.invest_list_activity);
		investListView = (InvestListView) this.findViewById(R.id.investlistview);
		investListView.refresh();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.invest_product);
	}

	@Override
	public boolean showSearch() {
		return false;
	}
}
