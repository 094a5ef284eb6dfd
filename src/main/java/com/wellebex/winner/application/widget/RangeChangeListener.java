/*
 * Callback receiving a new range as its minimum and maximum values.
 */
package com.wellebex.winner.application.widget;

public interface RangeChangeListener {
  void onRangeChanged(int minValue, int maxValue);
}
