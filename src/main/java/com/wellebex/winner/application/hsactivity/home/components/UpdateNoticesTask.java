/*
 * Rebuilds the notice flipper from the widget's notices list when run from the widget's handler:
 * one tagged, clickable TextView per notice, or the whole bar hidden when the list is empty.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class UpdateNoticesTask implements Runnable {
	final NoticeCallback callback;
	
	UpdateNoticesTask(NoticeCallback noticeCallback) {
		callback = noticeCallback;
	}

	@Override
	public final void run() {
		if (callback.widget.notices.size() > 0) {
			callback.widget.noticeView.setVisibility(View.VISIBLE);
			// Old views are removed first so repeated fetches do not stack duplicate notices.
			callback.widget.flipper.removeAllViews();
			for (NoticeItem noticeItem : callback.widget.notices) {
				TextView txt = (TextView) LayoutInflater.from(
						callback.widget.activity).inflate(R.layout.home_notice_item,
						null);
				txt.setTag(noticeItem);
				txt.setOnClickListener(callback.widget.noticeClickListener);
				txt.setText(noticeItem.getTitle());
				callback.widget.flipper.addView(txt);
			}
			// Flipping starts only with at least two notices; a single notice stays still.
			if (callback.widget.notices.size() > 1) {
				callback.widget.flipper.startFlipping();
			}
		} else {
			callback.widget.noticeView.setVisibility(View.GONE);
		}
	}
}
