/*
 * Swallows every touch on the view it is attached to by returning true, so the view's own touch
 * handling and clicks never run.
 */
package com.wellebex.winner.application.items;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener
  implements View.OnTouchListener
{
  final MySoftKeyBoard keyboard;

  ConsumeTouchListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return true;
  }
}
