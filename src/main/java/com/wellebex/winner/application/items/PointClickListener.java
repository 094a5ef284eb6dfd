/*
 * Passes the fixed text "." to the keyboard's static inputText, the same entry point the digit and
 * code keys use, so the point goes to the same target input.
 */
package com.wellebex.winner.application.items;

import android.view.View;

/**
 * Types a decimal point into the current input.
 */
final class PointClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  PointClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    MySoftKeyBoard.inputText(this.keyboard, ".");
  }
}
