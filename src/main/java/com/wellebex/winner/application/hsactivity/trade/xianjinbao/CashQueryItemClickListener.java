/*
 * Routes clicks from a cash query list row. The modify and cancel buttons call the activity's
 * matching actions, and any other view toggles which row shows its menu in the ItemSelectAdapter.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.trades.R;

/**
 * 
 * 类描述：查询界面事件监听
 */
final class CashQueryItemClickListener implements View.OnClickListener{
	final CashQueryActivity activity;
	
	CashQueryItemClickListener(CashQueryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The tag is read before the id is checked, so every view using this listener needs an
		// Integer tag.
		int pos = (Integer) v.getTag();
		//修改
		if (v.getId() == R.id.BT_modify) {
			activity.showModifyDialog();
		}
		//取消
		else if (v.getId() == R.id.BT_cancel) {
			activity.cancel();
		} else { // 选中条目(点击其他)
			ItemSelectAdapter ia = ((ItemSelectAdapter) activity.adapter);
			// Clicking the row whose menu is open closes it by setting -1. Clicking another row
			// moves the menu there: with the menu open at 2, a click on row 5 opens it at 5.
			if (pos == ia.getMenuPosition()) {
				ia.setMenuPosition(-1);
			} else {
				ia.setMenuPosition(pos);
			}
			ia.notifyDataSetChanged();
		}
	}

}
