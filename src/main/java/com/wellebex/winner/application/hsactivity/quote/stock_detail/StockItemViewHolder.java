/*
 * Caches the four text views of one related-stock row; StockListAdapter stores it as the row
 * view's tag.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.widget.TextView;

final class StockItemViewHolder {
	final StockDetailActivity	activity;
	TextView			percentView;
	TextView			priceView;
	TextView			nameView;
	TextView			codeView;

	StockItemViewHolder( StockDetailActivity activity ){
		this.activity = activity;
	}
}
