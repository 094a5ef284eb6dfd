/*
 * Maps the clicked view's id to exchange index 0 to 3 in the order Dalian, Zhengzhou, Shanghai,
 * financial, and passes the index to selectFuturesExchange. A click from any other id does
 * nothing.
 */
package com.wellebex.winner.application.items;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * The four exchange keys of the futures keyboard select Dalian, Zhengzhou, Shanghai or the
 * financial futures exchange.
 */
final class FuturesNameClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  FuturesNameClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    int i = paramView.getId();
    // Each id leads to exactly one call; for example, futures_name_sh passes index 2.
    if (i == R.id.futures_name_dl)
      MySoftKeyBoard.selectFuturesExchange(this.keyboard, 0);
    else if (i == R.id.futures_name_zz)
      MySoftKeyBoard.selectFuturesExchange(this.keyboard, 1);
    else if (i == R.id.futures_name_sh)
      MySoftKeyBoard.selectFuturesExchange(this.keyboard, 2);
    else if (i == R.id.futures_name_zj)
      MySoftKeyBoard.selectFuturesExchange(this.keyboard, 3);
  }
}
