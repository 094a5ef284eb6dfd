/*
 * Runs on the UI thread to fill the detail window with the current message: creates and centres it
 * on first use, re-shows it if hidden, then sets the paging buttons, position counter, title, date
 * and body. It reads currentIndex and messageList from the activity, so they must point at the
 * message whose body arrived.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.view.Gravity;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class MessageDetailShower implements Runnable {
	final MessageCenterActivity activity;
	final String content;

	MessageDetailShower(MessageCenterActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final void run() {
		if (activity.detailWindow == null) {
			activity.detailWindow = new MessageDetailWindow(activity);
			activity.detailWindow.setPageListener(activity.pageListener);
			activity.detailWindow.setHeight(StringUtils.dpToPx(440.0F));
			activity.detailWindow.setWidth(StringUtils.dpToPx(300.0F));
			activity.detailWindow.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.transparent));
			activity.detailWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			activity.detailWindow.setOutsideTouchable(true);
			activity.detailWindow.setTouchable(true);
		} else if (!activity.detailWindow.isShowing()) {
			try {
				// A failure to re-show is ignored and the window's contents are still updated.
				activity.detailWindow.showAtLocation(
						activity.getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
			} catch (Exception e) {
			}
		}

		// 设置下一页/上一页按钮的激活状态。

		if (activity.currentIndex < activity.messageList.getRowCount() - 1) {
			// With 5 rows, index 4 disables Next and index 0 disables Previous.
			activity.detailWindow.setNextEnabled(true);
		} else {
			activity.detailWindow.setNextEnabled(false);
		}

		if (activity.currentIndex > 0) {
			activity.detailWindow.setPreviousEnabled(true);
		} else {
			activity.detailWindow.setPreviousEnabled(false);
		}

		// 设置当前项数
		int currentCount = activity.currentIndex + 1;
		int totalCount = activity.messageList.getRowCount();
		// Shows the one-based position, e.g. "3/5" for index 2 of 5 rows.
		activity.detailWindow.setContentNum(currentCount + "/" + totalCount);

		// The row is selected before title and date are read, since those getters read the current
		// row.
		activity.messageList.setRowIndex(activity.currentIndex);
		// 显示标题、内容和日期。
		activity.detailWindow.setTitle(activity.messageList.getPushMsgTitle());
		activity.detailWindow.setDate(activity.messageList.getCreateDate());
		activity.detailWindow.setContentId(content);
	}
}
