/*
 * Turns the scan engine's ScanListener events into ScanManager state and calls on its current
 * ScanViewCallback. It writes the manager's package-visible fields directly and forwards them when
 * a callback is set. Counters stay current with no screen attached, but found items are stored
 * only while a callback exists.
 */
package com.wellebex.winner.application.hsactivity.safe;

import com.d.a.scan.AppInfo;
import com.d.a.scan.ScanListener;
import com.wellebex.winner.model.TokenPair;

final class ScanEngineListener implements ScanListener {
    final ScanManager manager;

    ScanEngineListener(ScanManager manager) {
        this.manager = manager;
    }

    public final void onStart() {
        this.manager.scanning = true;
        // percent is the progress bar maximum, fixed at 100 because onAppScanned computes progress
        // as a percentage.
        this.manager.percent = 100;
        if (manager.callback != null) {
            manager.callback.onScanStart(this.manager.percent);
            manager.callback.onResultsUpdate(this.manager.progress,
                    this.manager.percent, this.manager.remaining,
                    this.manager.scanResults);
        }
    }

    public final void onComplete() {
        this.manager.scanning = false;
        if (manager.callback != null) {
            manager.callback.onScanStopped();
        }
    }

    public final void onError() {
        // An engine error marks the scan finished and reports onScanComplete; scanning keeps its
        // value.
        this.manager.finished = true;
        if (manager.callback != null) {
            manager.callback.onScanComplete();
        }
    }

    public final void onCancelled() {
        this.manager.scanning = false;
    }

    public final void onAppScanned(AppInfo appInfo, int progress, int count) {
        // Only apps with status 1 are counted and listed.
        if (appInfo.status == 1) {
            this.manager.scannedCount++;
            if (manager.callback != null) {
                TokenPair pair = new TokenPair(appInfo.label,
                        appInfo.packageName);

                manager.callback.onItemFound(pair);

                // The contains check relies on TokenPair equality and keeps repeat reports of one
                // app from being stored twice.
                if (!this.manager.scanResults.contains(pair)) {
                    this.manager.scanResults.add(pair);
                }
            }
        }

        // Integer percentages: 30 of 120 apps done with 3 hits gives progress 25 and remaining
        // (30-3)*100/120 = 22.
        this.manager.progress = progress * 100 / count;
        this.manager.remaining = (progress - this.manager.scannedCount) * 100
                / count;
        if (manager.callback != null) {
            manager.callback.onProgress(this.manager.progress,
                    this.manager.remaining);
        }
    }
}
