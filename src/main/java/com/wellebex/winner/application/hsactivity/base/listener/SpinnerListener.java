/*
 * Callback told which NumberSpinner changed, so one listener can serve several spinners.
 */
package com.wellebex.winner.application.hsactivity.base.listener;

import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

/**
 * NumberSpinner变化监听器
 *
 */
public interface SpinnerListener {
    void onSpinnerChanged(NumberSpinner spinner);
}
