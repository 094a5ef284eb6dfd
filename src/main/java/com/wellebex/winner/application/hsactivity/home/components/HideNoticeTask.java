/*
 * Hides the widget's notice bar; NoticeCallback posts it to the widget's handler when the notice
 * response body is empty.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

final class HideNoticeTask implements Runnable {
	final NoticeCallback callback;
	
	HideNoticeTask(NoticeCallback noticeCallback) {
		callback = noticeCallback;
	}

	@Override
	public final void run() {
		callback.widget.noticeView.setVisibility(View.GONE);
	}
}
