/*
 * Sends the clicked button's label through the keyboard's static inputText, the same path the
 * digit keys use; the cast requires the listener to be set on Button views.
 */
package com.wellebex.winner.application.items;

import android.view.View;
import android.widget.Button;

/**
 * Types the futures code shown on the key into the current input.
 */
final class FuturesCodeClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  FuturesCodeClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    MySoftKeyBoard.inputText(this.keyboard, ((Button)paramView).getText().toString());
  }
}
