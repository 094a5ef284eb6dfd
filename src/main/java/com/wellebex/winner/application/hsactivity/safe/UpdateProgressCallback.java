package com.wellebex.winner.application.hsactivity.safe;

import com.d.a.scan.ScanCallback;
import com.d.a.scan.UpdateService;

/**
 * Shows update progress on the updater's button.
 */
final class UpdateProgressCallback implements ScanCallback {
    final SafeUpdaterActivity activity;

    UpdateProgressCallback(SafeUpdaterActivity activity) {
        this.activity = activity;
    }

    public final void onStart() {
        activity.updateButton.setText("升级中...");
        activity.updateButton.setEnabled(false);
    }

    public final void onComplete() {
        activity.updateButton.setText("升级完成");
    }

    public final void onError() {
        // Posted only after the engine update succeeded (PostCheckRunnable); checks again so the
        // version state and button show the new library.
        UpdateService.checkUpdate(activity, activity.checkCallback);
    }
}
