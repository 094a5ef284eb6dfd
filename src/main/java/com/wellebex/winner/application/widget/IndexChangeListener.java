package com.wellebex.winner.application.widget;

/**
 * Reports a newly selected index.
 */
public interface IndexChangeListener {
  /**
   * Callback when the selected index changes
   * <p>
   * 
   * @param index the selected index
   */
  void onIndexChanged(int index);
}
