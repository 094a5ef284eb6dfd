package com.wellebex.winner.application.hsactivity.trade.items;

final class OfflineLinkageCallbackRunner implements Runnable {
	final com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageViewGroup group;
	final OfflineLinkageListener listener;
	OfflineLinkageCallbackRunner(com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageViewGroup group, OfflineLinkageListener listener) {
		this.group = group;
		this.listener = listener;
	}
	@Override
	public final void run() {
		// group is stored but never used; only the listener is called, when one is set.
		if (this.listener != null) {
			this.listener.onFinished();
		}
	}
}
