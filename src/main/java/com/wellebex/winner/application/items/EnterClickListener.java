/*
 * Keyboard types 1 and 2 count as the search keyboards. The first quoteList entry is passed to
 * selectStock, with its getName value as the display name.
 */
package com.wellebex.winner.application.items;

import android.view.View;

import com.wellebex.packet.SecuritySubscription;

/**
 * On the search keyboards enter picks the first listed stock; otherwise, or with nothing listed,
 * it closes the keyboard.
 */
final class EnterClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  EnterClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (((this.keyboard.keyboardType == 1) || (this.keyboard.keyboardType == 2))
        && (this.keyboard.quoteList != null) && (this.keyboard.quoteList.size() > 0))
    {
      SecuritySubscription localSecuritySubscription = (SecuritySubscription)this.keyboard.quoteList.get(0);
      // Returns right after selecting, so hide is not called on this path.
      MySoftKeyBoard.selectStock(this.keyboard, localSecuritySubscription.getName(), localSecuritySubscription);
      return;
    }
    this.keyboard.hide();
  }
}
