/*
 * Callback that InputFilterWatcher calls with the full text after each edit it processes.
 */
package com.wellebex.winner.application.hsactivity.base.listener;

/**
 * 文本提交事件监听器
 * 
 */
public interface TextSubmitListener {
    void onTextSubmit(CharSequence text);
}
