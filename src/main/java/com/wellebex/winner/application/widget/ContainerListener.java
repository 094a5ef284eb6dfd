package com.wellebex.winner.application.widget;

/**
 * Receives scroll-position events from a paged container.
 */
public interface ContainerListener {
  /**
   * Callback when the visible range changes
   * <p>
   * 
   * @param first the first visible item
   * @param last the last visible item
   */
  void onVisibleRangeChanged(int first, int last);

  /**
   * Callback when it reachs the top of the container
   * <p>
   */
  void onReachTop();

  /**
   * Callback when it reachs the bottom of the container
   * <p>
   */
  void onReachBottom();
}
