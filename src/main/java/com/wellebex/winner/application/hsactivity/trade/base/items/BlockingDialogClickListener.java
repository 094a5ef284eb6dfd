/*
 * Shared button callback for BlockingResultDialog. It stores the value from resolveResult, closes
 * the dialog, then posts a message whose handling ends the nested loop in showAndWait.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.DialogInterface;
import android.os.Message;

/**
 * 阻塞弹出框的按钮处理，保存结果后结束阻塞
 */
final class BlockingDialogClickListener implements DialogInterface.OnClickListener {
	final BlockingResultDialog dialog;
	
	BlockingDialogClickListener(BlockingResultDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// If resolveResult throws a runtime exception, the exception escapes the nested loop and
		// showAndWait returns this null rather than an earlier value.
		dialog.result = null;
		dialog.result = dialog.resolveResult(which);
		dialog.dismiss();
		
		/** 发送一条空消息,由handler退出阻塞的消息循环 */
		Message msg = dialog.handler.obtainMessage();
		// The result is stored before this message is sent, so it is already in place when
		// showAndWait returns.
		dialog.handler.sendMessage(msg);
	}
}
