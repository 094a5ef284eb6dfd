/*
 * Keeps a child row's title and body views in the row's tag so ExpandInfoListAdapter can reuse
 * recycled rows.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import android.widget.TextView;

/**
 * Description：缓存子节点.<br>
 */
final class ChildViewHolder {
	TextView titleView;
	TextView bodyView;
}
