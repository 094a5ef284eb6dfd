/*
 * Option-button adapter that shows the cancel caption on a row unless that row's cancel_flag or
 * withdraw_flag is exactly "0". In that case the button is hidden.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.text.TextUtils;

/**
 * 委托数据列表适配器。 可撤单的行显示撤单按钮。
 * 
 */
public final class CancelOptionAdapter extends OptionButtonAdapter {
	
	public CancelOptionAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected final CharSequence getLabel(int position) {
		// Moves the result cursor to this row so the reads below use it. For example, cancel_flag
		// "1" with an empty withdraw_flag gives the caption, while cancel_flag "0" gives null.
		queryResult.setIndex(position);
		String cancelFlag = queryResult.getString("cancel_flag");
		if (TextUtils.isEmpty(cancelFlag) || !"0".equals(cancelFlag)) {
			String withdrawFlag = queryResult.getString("withdraw_flag");
			if (TextUtils.isEmpty(withdrawFlag) || !"0".equals(withdrawFlag)) {
				return "撤单";
			}
		}
		return null;
	}
}
