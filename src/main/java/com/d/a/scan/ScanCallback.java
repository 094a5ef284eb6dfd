/*
 * Start, completion and error callbacks held by a CheckTask and reached through its notifiers.
 */
package com.d.a.scan;

public interface ScanCallback {

    void onStart();

    void onComplete();

    void onError();
}
