/*
 * Only sets the two static refresh flags. Unlike the detail-screen version it finishes nothing,
 * and onClick never uses the held FuturesChaCheWeiTuo.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

/** 点击后标记撤单及委托列表需要刷新. */
final class ChaCheDismissListener implements DialogInterface.OnClickListener {
	final FuturesChaCheWeiTuo activity;
	ChaCheDismissListener(FuturesChaCheWeiTuo activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		FuturesChaCheWeiTuo.refreshPending = true;
		FuturesWeiTuoActivity.needRefresh = true;
	}
}
