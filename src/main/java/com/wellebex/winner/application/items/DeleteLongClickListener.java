/*
 * Uses the same target rule as the delete key. It returns true even when nothing was cleared, so
 * the long press never also fires a click.
 */
package com.wellebex.winner.application.items;

import android.view.View;
import android.widget.EditText;

/**
 * A long press on delete clears the whole current input.
 */
final class DeleteLongClickListener
  implements View.OnLongClickListener
{
  final MySoftKeyBoard keyboard;

  DeleteLongClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    View localView = this.keyboard.fixedTarget ? this.keyboard.codeEdit : this.keyboard.activity.getCurrentFocus();
    if (localView instanceof EditText)
      ((EditText)localView).setText("");
    return true;
  }
}
