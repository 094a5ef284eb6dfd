/*
 * Runnable that asks the activity to show its dialog with id 0 through showDialog.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * 
 * @说明：显示对话框的工作
 */
final class ShowDialogTask implements Runnable {

	final AbstractActivity activity;
	
	ShowDialogTask(final AbstractActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.showDialog(0);
	}
}
