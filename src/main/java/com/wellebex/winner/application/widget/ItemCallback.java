/*
 * Callback told when some item operation starts and when it ends.
 */
package com.wellebex.winner.application.widget;

public interface ItemCallback {
  void onStart();

  void onEnd();
}
