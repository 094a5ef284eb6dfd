/*
 * Callback with no arguments that EntrustHandler runs after each accepted order.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

public interface CompletionCallback {
    
    /**
     * 完成回调接口
     */
    void onComplete();
    
}
