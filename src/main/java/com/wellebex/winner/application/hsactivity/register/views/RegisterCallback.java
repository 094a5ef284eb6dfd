/*
 * Callbacks for the start, success and failure of a send.
 */
package com.wellebex.winner.application.hsactivity.register.views;

/**
 * 注册回调
 */
public interface RegisterCallback {

    void onSendStart();

    void onSendSuccess();

    void onSendFailure();
}
