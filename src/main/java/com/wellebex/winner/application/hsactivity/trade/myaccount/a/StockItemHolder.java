/*
 * Caches the eight TextViews of one securities row so StockItemAdapter looks them up only when a
 * row view is first inflated. Each field maps to one id, for example holdingQtyText to
 * R.id.chicang and lastPriceText to R.id.xianjia.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount.a;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

/**
 * 证券动态列表适配器缓存对象
 * 
 */
final class StockItemHolder {
	TextView nameText;
	TextView priceText;
	TextView riseDownText;
	TextView percentText;
	TextView holdingQtyText;
	TextView availableQtyText;
	TextView costPriceText;
	TextView lastPriceText;

	public StockItemHolder(View view) {
		nameText = (TextView) view.findViewById(R.id.name);
		priceText = (TextView) view.findViewById(R.id.price);
		riseDownText = (TextView) view.findViewById(R.id.rise_down);
		percentText = (TextView) view.findViewById(R.id.percent);
		holdingQtyText = (TextView) view.findViewById(R.id.chicang);
		availableQtyText = (TextView) view.findViewById(R.id.keyong);
		costPriceText = (TextView) view.findViewById(R.id.chengben);
		lastPriceText = (TextView) view.findViewById(R.id.xianjia);
	}
}
