/*
 * Touch listener tied to one MySoftKeyBoard. It uses that keyboard's activity and codeEdit to
 * reach the input method, then calls the static hideKeyboardView.
 */
package com.wellebex.winner.application.items;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

/**
 * Touching the result list puts both the key view and the system input method away, so the list
 * can use the whole popup.
 */
final class StockListListener
  implements TouchEventListener
{
  final MySoftKeyBoard keyboard;

  StockListListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onTouch(MotionEvent paramMotionEvent)
  {
    // Only ACTION_DOWN acts, so the move and up events of the same gesture do nothing.
    if (paramMotionEvent.getAction() != MotionEvent.ACTION_DOWN)
      return;
    // With no codeEdit there is no window token to pass, so only the key view is hidden.
    if (this.keyboard.codeEdit != null)
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)this.keyboard.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      localInputMethodManager.hideSoftInputFromWindow(this.keyboard.codeEdit.getWindowToken(), 0);
    }
    MySoftKeyBoard.hideKeyboardView(this.keyboard);
  }
}
