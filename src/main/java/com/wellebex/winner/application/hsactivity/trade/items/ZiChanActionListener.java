/*
 * Callback to show or hide a related panel.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

public interface ZiChanActionListener {
    void onHide();

    void onShow();
}
