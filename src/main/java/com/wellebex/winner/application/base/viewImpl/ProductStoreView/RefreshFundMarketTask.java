/*
 * Runnable posted by QuanYouHuiView.setupTabs to run on the UI thread. It clears the view's
 * mainLayout and embeds the fund market activity as tab "A", with bank "0" and activity id "1-17".
 * The result is stored in the view's contentView, given the bgd background and added filling the
 * layout.
 */
package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;

final class RefreshFundMarketTask implements Runnable {
	final QuanYouHuiView view;

	RefreshFundMarketTask(QuanYouHuiView view) {
		this.view = view;
	}

	public final void run() {
		this.view.mainLayout.removeAllViews();
		
		Intent it = new Intent(this.view.context, FundMarketActivity.class);
		it.putExtra("isview", "true");
		it.putExtra("bank", "0");
		it.putExtra("activity_id", "1-17");
		this.view.contentView = this.view.startTabActivity("A", it);
		this.view.contentView.setBackgroundResource(R.drawable.bgd);
		this.view.mainLayout.addView(this.view.contentView, this.view.layoutParams);
	}
}
