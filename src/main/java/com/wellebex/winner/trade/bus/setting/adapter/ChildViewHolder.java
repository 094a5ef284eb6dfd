/*
 * Caches a child row's name, hint and icon views; the holder is stored as the row's tag, so
 * recycled rows skip findViewById.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChildViewHolder {

	final ExpandableTradeAdapter adapter;

	TextView nameView;
	TextView explainView;
	ImageView imageView;

	ChildViewHolder(ExpandableTradeAdapter adapter) {
		this.adapter = adapter;
	}
}
