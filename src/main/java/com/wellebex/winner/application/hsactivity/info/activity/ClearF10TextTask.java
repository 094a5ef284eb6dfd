/*
 * Runnable that clears only the F10 content text, leaving the scroll host's views in place.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class ClearF10TextTask implements Runnable {
	final NewF10QuoteActivity activity;

	ClearF10TextTask(NewF10QuoteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.contentView.setText("");
	}
}
