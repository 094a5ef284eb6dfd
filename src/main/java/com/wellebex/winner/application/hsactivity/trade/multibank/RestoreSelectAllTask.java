/*
 * Runs after an account load to set the select-all box. The box is checked on the first load,
 * while allChecked is true, and allChecked is then cleared so that later loads uncheck it.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

final class RestoreSelectAllTask implements Runnable {
	
	private final FastTransferResponseTask task;

	RestoreSelectAllTask(FastTransferResponseTask task) {
		this.task = task;
	}

	@Override
	public final void run() {

		if (task.handler.activity.allChecked) {
			task.handler.activity.selectAllBox.setChecked(true);
			task.handler.activity.allChecked = false;
		} else {
			task.handler.activity.selectAllBox.setChecked(false);

		}
	}
}
