/*
 * Steps the message detail window forward by one through its page listener with 1, and does
 * nothing when no listener is set.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.view.View;

/** 
 * 文件说明 加号点击事件
 *
 */


final class PlusClickListener implements View.OnClickListener {
	final MessageDetailWindow window;
	
	PlusClickListener(MessageDetailWindow window) {
		this.window = window;
	}

	@Override
	public final void onClick(View v) {
		if(window.pageListener != null)
			window.pageListener.onStep(1);
	}
}
