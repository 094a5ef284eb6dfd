/*
 * The target is codeEdit when fixedTarget is set and the focused view otherwise; a target that is
 * not an EditText is ignored.
 */
package com.wellebex.winner.application.items;

import android.view.View;
import android.widget.EditText;

/**
 * Deletes the selected text, or the character before the cursor, in the current input; the same
 * input that inputText writes to.
 */
final class DeleteClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  DeleteClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    View localView = this.keyboard.fixedTarget ? this.keyboard.codeEdit : this.keyboard.activity.getCurrentFocus();
    if (!(localView instanceof EditText))
      return;
    EditText localEditText = (EditText)localView;
    // Example: a cursor at 3 with no selection gives i = j = 3, so i becomes 2 and one character
    // is removed; a selection from 1 to 4 deletes three characters.
    int i = Math.min(localEditText.getSelectionStart(), localEditText.getSelectionEnd());
    int j = Math.max(localEditText.getSelectionStart(), localEditText.getSelectionEnd());
    // A j of 0 means the cursor is at the start with nothing selected; this also covers -1, which
    // is returned when there is no cursor at all.
    if (j <= 0)
      return;
    if (i == j)
      i = j - 1;
    localEditText.getText().delete(i, j);
  }
}
