/*
 * Keeps a group row's title, more button and icon views in the row's tag, so ExpandInfoListAdapter
 * can restyle recycled rows without looking the views up again.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description：缓存父节点.<br>
 */
final class GroupViewHolder {
	TextView titleView;
	ImageButton moreButton;
	ImageView iconView;
}
