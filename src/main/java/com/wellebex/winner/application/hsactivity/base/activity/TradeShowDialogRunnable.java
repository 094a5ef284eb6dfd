package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * Shows dialog id 0 of the activity when run.
 */
final class TradeShowDialogRunnable implements Runnable {
	final AbstractTradeActivity activity;
	
	TradeShowDialogRunnable(AbstractTradeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showDialog(0);
	}

}
