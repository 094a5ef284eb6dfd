/*
 * Handles clicks in the message detail window: the close control dismisses the window, while the
 * enlarge and shrink controls call MessageDetailWindow.adjustTextSize with +2 or -2.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

/** 
 * 文件说明  窗口点击触发器
 *
 */


final class DetailWindowClickListener implements View.OnClickListener {
	final MessageDetailWindow detailWindow;

	DetailWindowClickListener(MessageDetailWindow detailWindow) {
		super();
		this.detailWindow = detailWindow;
	}

	@Override
	public final void onClick(View view) {
		// Clicks from views whose id matches none of the cases are ignored.
		switch(view.getId()) {
		case R.id.info_content_close:
			detailWindow.dismiss();
			break;
		
		case R.id.info_content_add:
			MessageDetailWindow.adjustTextSize(detailWindow, 2);
			break;
			
		case R.id.info_content_reduce:
			MessageDetailWindow.adjustTextSize(detailWindow, -2);
			break;
		}
	}
}
