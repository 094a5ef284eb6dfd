/*
 * Shows a key preview on ACTION_DOWN (0) and dismisses it on ACTION_UP (1); returning false lets
 * the key still receive the click.
 */
package com.wellebex.winner.application.items;

import android.view.MotionEvent;
import android.view.View;

final class KeyPressTouchListener
  implements View.OnTouchListener
{
  final MySoftKeyBoard keyboard;

  KeyPressTouchListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == 0)
      MySoftKeyBoard.showPressPreview(this.keyboard, paramView);
    else if (paramMotionEvent.getAction() == 1)
      this.keyboard.dismissPreview();
    return false;
  }
}
