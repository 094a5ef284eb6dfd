/*
 * Runnable that installs a prepared SimpleAdapter as the contract spinner's adapter on the
 * exercise page, so the swap can be posted or run at a later point.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.widget.SimpleAdapter;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class ContractAdapterUpdater implements Runnable {
	final OptionExercise exercise;
	final SimpleAdapter adapter;

	ContractAdapterUpdater(OptionExercise optionExercise, SimpleAdapter simpleAdapter) {
		super();
		this.exercise = optionExercise;
		this.adapter=simpleAdapter;
	}
	
	@Override
	public final void run() {
		exercise.getEntrustPage().setFieldAdapter(FieldName.contract,
				adapter);
	}
}
