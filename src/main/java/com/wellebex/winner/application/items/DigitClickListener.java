/*
 * Sends the clicked button's text through the keyboard's static inputText, so the key label itself
 * is the input; the cast requires the listener to be set on Button views.
 */
package com.wellebex.winner.application.items;

import android.view.View;
import android.widget.Button;

/**
 * Types the key's own text (a digit, letter or code prefix) into the current input.
 */
final class DigitClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  DigitClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    MySoftKeyBoard.inputText(this.keyboard, ((Button)paramView).getText().toString());
  }
}
