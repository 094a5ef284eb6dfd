/*
 * Binds a touched EditText to the keyboard when the finger lifts. The field becomes inputEdit,
 * takes focus and gets its cursor moved to the end, and the keyboard is shown if hidden.
 */
package com.wellebex.winner.application.items;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touching a bound input box makes it the keyboard's input, gives it focus and shows the keyboard
 * instead of the system input method; the touch is consumed.
 */
final class CodeTextWatcherListener
  implements View.OnTouchListener
{
  final MySoftKeyBoard keyboard;

  CodeTextWatcherListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
    {
      // Throws ClassCastException if this listener is attached to a view that is not an EditText.
      EditText localEditText = (EditText)paramView;
      this.keyboard.inputEdit = localEditText;
      localEditText.requestFocus();
      localEditText.setSelection(localEditText.getText().length());
      if (!this.keyboard.isKeyboardShowing())
        this.keyboard.show();
    }
    // Returning true for every event, not just ACTION_UP, keeps the EditText's own touch handling
    // from running.
    return true;
  }
}
