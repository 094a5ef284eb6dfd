/*
 * Callback receiving the position of a selected item.
 */
package com.wellebex.winner.application.hsactivity.base.listener;

/**
 * 选择事件监听器，
 *
 */
public interface SelectionListener {
    void onSelected(int position);
}
