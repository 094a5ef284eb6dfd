package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * Sets the title text when run, doing nothing if the title view is missing.
 */
final class TradeTitleRunnable implements Runnable {
	final AbstractTradeActivity activity;
	final String text;
	
	TradeTitleRunnable(AbstractTradeActivity parent, String title) {
		activity = parent;
		text = title;
	}
	
	@Override
	public void run() {
		if (activity.titleText != null) {
			activity.titleText.setText(text);
		}
	}

}
