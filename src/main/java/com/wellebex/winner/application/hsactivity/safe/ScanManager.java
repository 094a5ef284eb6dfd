/*
 * Holds one scan session for the whole process: a lazily created singleton that owns the engine
 * from VsapiEngine, the scan type, the progress counters and the found apps. ScanEngineListener
 * updates these fields from engine events, and screens attach through setCallback to receive them.
 * startScan decides whether to start a scan, replay the stored state or refuse because the other
 * type is running. Type 0 is quick and 1 is full.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.content.Context;
import android.widget.Toast;

import com.d.a.scan.ScanController;
import com.d.a.scan.ScanListener;
import com.d.a.scan.VsapiEngine;
import com.wellebex.winner.model.TokenPair;

import java.util.ArrayList;
import java.util.List;

public final class ScanManager {

	private static ScanManager instance;

	private int scanType = 0;

	boolean scanning = false;

	int scannedCount = 0;

	int progress = 0;

	int percent = 0;

	int remaining = 0;

	List<TokenPair> scanResults;

	boolean finished = false;

	ScanViewCallback callback;

	private Context context;

	private ScanController scanEngine;

	private ScanListener scanListener = new ScanEngineListener(this);

	/**
	 * Not synchronized; the first caller's context is kept for toasts and the engine, and later
	 * contexts are ignored.
	 */
	public static ScanManager getInstance(Context context) {
		if (instance == null) {
			instance = new ScanManager(context);
		}

		return instance;
	}

	private ScanManager(Context context) {
		this.context = context;
		this.scanEngine = VsapiEngine.getInstance(context, scanListener);
	}

	public final void startScan(int type) {
		// Cases in order: the other type running gives a toast; the same type running or already
		// finished replays state to the callback; otherwise a scan starts. E.g. a finished full
		// scan followed by a quick request starts a new quick scan.
		if (scanType != type && scanning) {
			Toast.makeText(context, (type == 1 ? "安全扫描" : "快速扫描") + "正在扫描, 请先停止.",
					Toast.LENGTH_SHORT).show();
		} else if (scanning || (scanType == type && finished)) {
			if (callback != null) {
				callback.onResultsUpdate(progress, percent, remaining,
						scanResults);
			}

			// finished is set only by ScanEngineListener.onError, and a set flag sends the screen
			// straight to its stopped state.
			if (finished) {
				callback.onScanStopped();
			}
		} else {
			scanType = type;
			beginScan();
		}
	}

	/**
	 * Clears counters and results but leaves scanning and scanType as they are;
	 * ScanEngineListener.onCancelled clears scanning when the engine reports the cancel.
	 */
	public final void resetScan() {
		scannedCount = 0;
		progress = 0;
		percent = 0;
		remaining = 0;
		finished = false;
		scanResults = new ArrayList<TokenPair>();

		scanEngine.cancelScan();
	}

	public final void beginScan() {
		scannedCount = 0;
		progress = 0;
		percent = 0;
		remaining = 0;
		// Set before the engine call, so isScanningType is true at once and not only after
		// ScanEngineListener.onStart.
		scanning = true;
		finished = false;
		// A new list each time, so an adapter still holding the old list keeps the old results.
		scanResults = new ArrayList<TokenPair>();

		if (scanType == 1) {
			scanEngine.startFullScan();
		} else {
			scanEngine.startQuickScan();
		}
	}

	public final boolean isScanningType(int type) {
		return scanType == type && scanning;
	}

	public final int getScanType() {
		return scanType;
	}

	public final void setCallback(ScanViewCallback callback) {
		this.callback = callback;
	}
}
