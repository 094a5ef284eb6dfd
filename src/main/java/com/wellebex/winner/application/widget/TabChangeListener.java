package com.wellebex.winner.application.widget;

/**
 * Asks whether switching to the index is allowed; returning false keeps the current tab.
 */
public interface TabChangeListener {
  /**
   * Callback when a tab is chosen
   * <p>
   * 
   * @param index the selected index
   */
  boolean onTabSelected(int index);
}
