/*
 * Runnable that sets the standard dropdown row layout on the given adapter and then attaches the
 * adapter to the activity's region spinner. The layout is set first so the spinner uses it.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.widget.ArrayAdapter;

final class SpinnerSetupTask implements Runnable {
	final SalesDepartmentInfoActivity activity;
	final ArrayAdapter adapter;

	SpinnerSetupTask(SalesDepartmentInfoActivity salesDepartmentInfoActivity,
			ArrayAdapter adapter) {
        this.activity = salesDepartmentInfoActivity;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.regionSpinner.setAdapter(adapter);
	}

}
