/*
 * Click listener tied to one MySoftKeyBoard that sends a single space to MySoftKeyBoard.inputText,
 * whichever view was clicked.
 */
package com.wellebex.winner.application.items;

import android.view.View;

/**
 * Types a space into the current input.
 */
final class SpaceClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  SpaceClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    MySoftKeyBoard.inputText(this.keyboard, " ");
  }
}
