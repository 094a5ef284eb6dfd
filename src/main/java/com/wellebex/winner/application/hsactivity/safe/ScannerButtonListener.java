/*
 * Handles the scanner screen's stop and restart buttons through the shared ScanManager: stop
 * clears counters and cancels the engine scan, and restart begins a fresh scan of the last type.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class ScannerButtonListener implements View.OnClickListener {
	final SafeScannerActivity activity;

	ScannerButtonListener(SafeScannerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.safe_scanner_stop) {
			ScanManager.getInstance(activity).resetScan();
		} else if (id == R.id.safe_scanner_restart) {
			ScanManager.getInstance(activity).beginScan();
		}
	}
}
