/*
 * Handles a click on a withdrawable entrust row. The row number comes from the view's tag, is
 * stored on the activity and is selected in its response. A confirmation dialog then appears, and
 * its text includes the entrust number when one is present.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.view.View;

final class FundPanHouWithdrawClickListener implements View.OnClickListener{
	final FundPanHouWithdrawActivity activity;
	
	FundPanHouWithdrawClickListener(FundPanHouWithdrawActivity fundPanHouWithdrawActivity){
		activity = fundPanHouWithdrawActivity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be an Integer. The dialog listeners read this index later, when they delete
		// or cancel the row.
		activity.index = ((Integer) v.getTag()).intValue();
		activity.response.setIndex(activity.index);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		String entrustNo = activity.response.getValue("entrust_no");
		if ((entrustNo != null) && (entrustNo.trim().length() > 0))
			builder.setMessage("是否撤单? " + "委托号：" + entrustNo);
		else
			builder.setMessage("是否撤单?");
		// Both buttons get the listener from `getPositiveButtonOnClickListener`, so the outcome
		// depends on the `which` value that listener receives.
		builder.setPositiveButton("确定",activity.getPositiveButtonOnClickListener());
		builder.setNegativeButton("取消", activity.getPositiveButtonOnClickListener());
		builder.show();
	}
}
