/*
 * Describes an integer range with a minimum, a maximum and a label.
 */
package com.wellebex.winner.application.hsactivity.base.listener;

public interface SpinnerRange {
    int getMin();

    String getLabel();

    int getMax();
}
