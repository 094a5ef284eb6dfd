/*
 * Only empties codeEdit, and only when it exists; it never touches the list directly, so the reset
 * depends on the watcher on that field.
 */
package com.wellebex.winner.application.items;

import android.view.View;

/**
 * The clear icon of the search box empties it; the text watcher then resets the list.
 */
final class ClearInputClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  ClearInputClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.keyboard.codeEdit != null)
      this.keyboard.codeEdit.setText("");
  }
}
