/*
 * Callback for CatchEventListView that sees each touch event but cannot consume it.
 */
package com.wellebex.winner.application.items;

import android.view.MotionEvent;

public abstract interface TouchEventListener
{
  public abstract void onTouch(MotionEvent paramMotionEvent);
}
