/*
 * Base for dialogs that block the calling thread until a button is pressed, then return a value.
 * showAndWait shows the dialog and runs a nested message loop. The shared button listener stores
 * resolveResult's value in result and sends a message to handler, whose throw ends the loop so
 * that showAndWait returns result. Subclasses supply resolveResult and add their buttons.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 阻塞的弹出框。 阻塞当前线程，直到弹出框返回。
 */
public abstract class BlockingResultDialog extends AlertDialog {
	Handler handler;
	Object result;
	private boolean waiting = false;
	private DialogInterface.OnClickListener buttonListener = new BlockingDialogClickListener(this);
	
	public BlockingResultDialog(Context context) {
		super(context);
		// Back cannot close the dialog, so the only way to end the nested loop is a button press,
		// which is what sends the ending message.
		setCancelable(false);
	}
	
	/** 添加按钮,统一按钮的显示文字，每个弹出框的处理方式由用户自己去实现 */
	public final void addConfirmButton() {
		setButton(AlertDialog.BUTTON_POSITIVE, "确定", buttonListener);
	}
	
	/** 不直接显示，需通过showAndWait显示 */
	@Override
	public void show() {
	}
	
	/**
	 * 执行真正的对话框,并且在对话框退出前阻塞当前的UI线程。
	 * @return Object 对话框处理的结果。
	 */
	public final Object showAndWait() {
		if (!waiting) {
			waiting = true;
			super.dismiss();
		}
		// The handler is created on the calling thread, so its messages are handled by the loop
		// started below.
		handler = new BlockingDialogHandler(this);
		super.show();
		
		try {
			Looper.getMainLooper();
			// Blocks here, dispatching events, until BlockingDialogHandler throws.
			Looper.loop();
		} catch (RuntimeException e2) {
			// handler抛出异常以退出消息循环
		}
		
		return result;
	}
	
	@Override
	public void dismiss() {
		waiting = false;
		super.dismiss();
	}
	
	/**
	 * 处理which结果。
	 * @param which 按钮所表示的数值
	 * @return 处理结果
	 */
	protected abstract Object resolveResult(int which);
}
