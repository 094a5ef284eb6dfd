/*
 * Runnable that asks the handler's activity to show its managed dialog with id 3.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class ShowDialogTask implements Runnable{
	final OpenAccountHandler holder;
	
	ShowDialogTask(OpenAccountHandler openAccountHandler) {
		holder = openAccountHandler;
	}

	@Override
	public final void run() {
		holder.activity.showDialog(3);
	}
	
}
