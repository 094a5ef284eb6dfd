/*
 * Row tap in the withdraw list. It takes the row index from the view's tag, stores it as
 * selectedIndex and moves the response cursor there. It then asks for confirmation, naming the
 * entrust number when one exists; the confirm listener later reads entrust_no from that same
 * current row.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.view.View;

final class LofFundWithdrawItemClickListener implements View.OnClickListener {

	LofFundWithdrawItemClickListener(LofFundWithdrawActivity activity) {
		this.activity = activity;
	}

	final LofFundWithdrawActivity activity;

	@Override
	public final void onClick(View view) {
		this.activity.selectedIndex = (Integer) view.getTag();
		this.activity.response.setRowIndex(this.activity.selectedIndex);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle("提示");
		String entrustNo = this.activity.response.getString("entrust_no");
		if (entrustNo != null && entrustNo.trim().length() > 0) {
			builder.setMessage("是否撤单? 委托号：" + entrustNo);
		} else {
			builder.setMessage("是否撤单?");
		}
		builder.setPositiveButton("确定", this.activity.getPositiveButtonOnClickListener());
		builder.setNegativeButton("取消", this.activity.getPositiveButtonOnClickListener());
		builder.show();
	}

}
