/*
 * Releases the thread blocked in NetworkManager.connect. It records the result in connected,
 * refreshes push data on success, then notifies lock and clears waiting under that lock; onReset
 * does nothing.
 */
package com.wellebex.winner.network;

import com.wellebex.sdk.net.api.connection.ConnectionApi;
import com.wellebex.sdk.net.api.connection.StateListener;
import com.wellebex.winner.autopush.PushManager;

final class WaitReleaseListener implements StateListener {

    @Override
    public final void onConnectResult(ConnectionApi connection, boolean isConnected) {
        if (isConnected) {
            PushManager.refreshAll();
        }
        NetworkManager.connected = isConnected;
        // 唤醒等待连接结果的线程
        synchronized (NetworkManager.lock) {
            // notify wakes only one waiter, so each result releases at most one blocked connect
            // call.
            NetworkManager.lock.notify();
            NetworkManager.waiting = false;
        }
    }

    @Override
    public void onReset() {
    }
}
