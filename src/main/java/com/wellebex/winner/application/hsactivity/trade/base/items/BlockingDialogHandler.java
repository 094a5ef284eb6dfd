/*
 * Handler that throws on any message it receives. The throw unwinds the Looper.loop call in
 * BlockingResultDialog.showAndWait, which catches it and returns the stored result.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息时抛出异常,用于退出阻塞弹出框的消息循环
 */
final class BlockingDialogHandler extends Handler {
	final BlockingResultDialog dialog;
	
	BlockingDialogHandler(BlockingResultDialog aDialog) {
		super();
		this.dialog = aDialog;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		throw new RuntimeException();
	}
	
}
