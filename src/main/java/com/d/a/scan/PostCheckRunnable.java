/*
 * Posted by CheckTask only when ret is 0: it puts the engine's formatted version into a ScanTag,
 * then calls the callback's onError.
 */
package com.d.a.scan;

final class PostCheckRunnable implements Runnable {

    final CheckTask task;

    PostCheckRunnable(CheckTask task) {
        this.task = task;
    }

    public final void run() {
        ScanTag scanTag = new ScanTag();
        scanTag.value = VersionInfo.formatVersion(UpdateService.engine.versionCode);
        task.callback.onError();
    }
}
