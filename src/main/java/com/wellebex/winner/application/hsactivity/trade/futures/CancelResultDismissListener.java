/*
 * Sets the static refresh flags on FuturesChaCheWeiTuo and FuturesWeiTuoActivity. It then finishes
 * the detail activity, which it reaches through the handler's activity field, whatever button was
 * pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

/** 点击关闭按钮后,关闭撤单详情窗口并标记委托列表需要刷新. */
final class CancelResultDismissListener implements DialogInterface.OnClickListener{
	final DetailCancelResultHandler handler;
	CancelResultDismissListener(DetailCancelResultHandler handler){
		this.handler = handler;
	}
	public void onClick(DialogInterface dialog, int which) {
		FuturesChaCheWeiTuo.refreshPending = true;
		FuturesWeiTuoActivity.needRefresh = true;
		handler.activity.finish();
	}
}
