/*
 * Runnable that scrolls the F10 scroll view back to the top and then shows the given text in the
 * content view.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class ScrollAndSetTextTask implements Runnable {
	final NewF10QuoteActivity activity;
	final String text;

	ScrollAndSetTextTask(NewF10QuoteActivity activity, String text) {
		super();
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		activity.scrollView.scrollTo(0, 0);
		activity.contentView.setText(text);
	}
}
