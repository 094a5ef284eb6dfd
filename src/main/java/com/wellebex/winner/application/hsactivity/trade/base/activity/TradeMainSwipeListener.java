/*
 * Turns horizontal scroll gestures on TradeMainActivity into moves to the next or previous trade
 * module. A move sets loading, updates the shared static lastActionTime and returns the result of
 * openNextModule or openPreviousModule; any other scroll returns false.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TradeMainSwipeListener extends GestureDetector.SimpleOnGestureListener
{
  final TradeMainActivity activity;
  private float diagonalTolerance = 120.0F;
  private float swipeThreshold = 30.0F;
  private float verticalTolerance = 10.0F;

  TradeMainSwipeListener(TradeMainActivity paramTradeMainActivity)
  {
    this.activity = paramTradeMainActivity;
  }

  @Override
  public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // The gate below passes when |dx| >= |dy| and either |dy| <= 10 or the two differ by at least
    // 120. For example, dx 200, dy 50 passes with a gap of 150, while dx 100, dy 50 fails with a
    // gap of 50.
    boolean bool = false;
    // only react to mostly horizontal scrolls, at most once every 500 ms
    if ((System.currentTimeMillis() - TradeMainActivity.lastActionTime >= 500L) && (!(Math.abs(paramFloat1) < Math.abs(paramFloat2))) && ((!(Math.abs(paramFloat2) > this.verticalTolerance)) || (!(Math.abs(Math.abs(paramFloat1) - Math.abs(paramFloat2)) < this.diagonalTolerance))))
    {
      // A distanceX above 30 opens the next module and one below -30 the previous; values in
      // between leave bool false.
      if (paramFloat1 > this.swipeThreshold)
      {
        this.activity.loading = true;
        TradeMainActivity.lastActionTime = System.currentTimeMillis();
        bool = TradeMainActivity.openNextModule(this.activity);
      }
      else if (paramFloat1 < -this.swipeThreshold)
      {
        this.activity.loading = true;
        TradeMainActivity.lastActionTime = System.currentTimeMillis();
        bool = TradeMainActivity.openPreviousModule(this.activity);
      }
    }
    return bool;
  }
}
