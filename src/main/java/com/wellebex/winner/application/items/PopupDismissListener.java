/*
 * Forwards the popup window's dismiss event to MySoftKeyBoard.onPopupDismissed.
 */
package com.wellebex.winner.application.items;

import android.widget.PopupWindow;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final MySoftKeyBoard keyboard;

  PopupDismissListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onDismiss()
  {
    this.keyboard.onPopupDismissed();
  }
}
