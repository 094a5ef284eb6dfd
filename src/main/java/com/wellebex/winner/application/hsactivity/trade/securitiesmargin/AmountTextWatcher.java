package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps at most two digits after the first dot. "1.234" becomes "1.23".
 */
final class AmountTextWatcher
  implements TextWatcher
{
  final CreditChangeActivity activity;

  AmountTextWatcher(CreditChangeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    String str = editable.toString();
    int i = str.indexOf(".");
    // Only one character is removed per call, and a dot at index 0 is not limited.
    if ((i > 0) && (str.length() - i - 1 > 2)) {
      editable.delete(i + 3, i + 4);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
