/*
 * Profit and loss analysis screen with a fixed title and the refresh, query and cancel title
 * buttons hidden.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

public class MineAnalysisActivity extends AbstractTradeActivity {

	@Override
	protected final boolean initTitleButtons() {
		super.initTitleButtons();
		refreshButton.setVisibility(View.GONE);
		queryButton.setVisibility(View.GONE);
		cancelOrderButton.setVisibility(View.GONE);
		return true;
	}

	/**
	 * The title argument is ignored, so every call sets the same fixed text.
	 */
	@Override
	public void setCustomeTitle(String title) {
		super.setCustomeTitle("盈亏分析");
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
	}

}
