/*
 * Callback receiving a changed value's position and its index.
 */
package com.wellebex.winner.application.widget;

public interface ValueChangeListener {
  void onValueChanged(int pos, int index);
}
