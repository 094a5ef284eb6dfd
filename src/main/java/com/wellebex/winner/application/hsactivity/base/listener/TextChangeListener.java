/*
 * Callback for changed input; InputFilterWatcher passes it the first character cut off past
 * maxLength.
 */
package com.wellebex.winner.application.hsactivity.base.listener;

/**
 * 文本改变事件监听器
 * 
 */
public interface TextChangeListener {
    void onInputChanged(CharSequence input);
}
