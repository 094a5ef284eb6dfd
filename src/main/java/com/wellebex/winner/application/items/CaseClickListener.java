/*
 * Acts only when the keyboard's keyButtons array exists. The direction is chosen once before the
 * loop, so keys that were in mixed cases still end up all in one case.
 */
package com.wellebex.winner.application.items;

import android.view.View;
import android.widget.Button;

import java.util.Locale;

/**
 * Switches the letter keys (indices 25 to 50, a to z) between lower and upper case.
 */
final class CaseClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  CaseClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.keyboard.keyButtons == null)
      return;
    Button localButton = this.keyboard.keyButtons[25];
    // The case of the 'a' key decides the direction for all letters.
    boolean bool = (localButton != null) && (localButton.getText().toString().equals(localButton.getText().toString().toLowerCase(Locale.US)));
    for (int i = 25; i <= 50; i++)
    {
      Button localButton2 = this.keyboard.keyButtons[i];
      if (localButton2 != null)
      {
        String str = localButton2.getText().toString();
        // Locale.US keeps the case mapping the same whatever the device locale is.
        localButton2.setText(bool ? str.toUpperCase(Locale.US) : str.toLowerCase(Locale.US));
      }
    }
  }
}
