/*
 * Shared by several close keys; every click calls the keyboard's hide without checking whether the
 * keyboard is showing.
 */
package com.wellebex.winner.application.items;

import android.view.View;

/**
 * The hide, exit and cancel keys close the keyboard.
 */
final class ExitClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  ExitClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.keyboard.hide();
  }
}
