package com.wellebex.winner.network;

/**
 * 会话超时事件监听。
 * 
 */
public interface SessionExpiredListener {

    /** 会话超时监听回调。 */
    void onSessionExpired();
}
