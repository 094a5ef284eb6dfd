/*
 * Events that ScanManager and ScanEngineListener push to a scan screen; progress and remaining are
 * integer percentages and percent is the bar maximum.
 */
package com.wellebex.winner.application.hsactivity.safe;

import com.wellebex.winner.model.TokenPair;

import java.util.List;

interface ScanViewCallback {
    void onScanStart(int percent);

    void onScanStopped();

    void onProgress(int progress, int remaining);

    void onScanComplete();

    void onResultsUpdate(int progress, int percent, int remaining,
            List<TokenPair> items);

    void onItemFound(TokenPair item);
}
