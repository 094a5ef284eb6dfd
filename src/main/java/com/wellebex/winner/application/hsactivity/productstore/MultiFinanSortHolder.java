/*
 * Links a multi-finance sort header's text view to its arrow icon; updateSortState changes the
 * arrow through iconView. It also keeps the owning activity.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 功能：点击排序按钮的状态持有者
 */
final class MultiFinanSortHolder {
	TextView textView;
	ImageView iconView;
	final MultiFinanMoreListViewActivity activity;

	MultiFinanSortHolder(MultiFinanMoreListViewActivity activity, TextView textView, ImageView iconView) {
		this.activity = activity;
		this.textView = textView;
		this.iconView = iconView;
	}

}
