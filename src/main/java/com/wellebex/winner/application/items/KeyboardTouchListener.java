/*
 * Hides the keyboard view on a touch when keyboardType is 1 or 2, and returns false in every case
 * so the touched view still handles the event.
 */
package com.wellebex.winner.application.items;

import android.view.MotionEvent;
import android.view.View;

final class KeyboardTouchListener
  implements View.OnTouchListener
{
  final MySoftKeyBoard keyboard;

  KeyboardTouchListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if ((this.keyboard.keyboardType == 1) || (this.keyboard.keyboardType == 2))
    {
      MySoftKeyBoard.hideKeyboardView(this.keyboard);
    }
    else
    {
      return false ;
    }
	return false;
  }
}
