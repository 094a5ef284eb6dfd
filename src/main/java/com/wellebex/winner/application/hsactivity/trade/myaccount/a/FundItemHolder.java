/*
 * Caches the three TextViews of one fund row, found once by the ids name, fene and yingkui, so
 * FundItemAdapter can refill recycled rows without searching the view again.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount.a;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

/**
 * 基金动态列表适配器缓存对象
 * 
 */
final class FundItemHolder {
	TextView nameText;
	TextView sharesText;
	TextView profitLossText;

	public FundItemHolder(View view) {
		nameText = (TextView) view.findViewById(R.id.name);
		sharesText = (TextView) view.findViewById(R.id.fene);
		profitLossText = (TextView) view.findViewById(R.id.yingkui);
		
	}
}
