/*
 * Runnable that empties the F10 screen by removing every view from the scroll host and clearing
 * the content text.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class ClearF10ContentTask implements Runnable {
	final NewF10QuoteActivity activity;

	ClearF10ContentTask(NewF10QuoteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.f10ScrollHost.removeAllViews();
		activity.contentView.setText("");
	}
}
