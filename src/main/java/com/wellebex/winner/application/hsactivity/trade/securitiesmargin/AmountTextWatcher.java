/*
 * Keeps at most two digits after the first decimal point of an edited amount; only
 * afterTextChanged does any work.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.text.Editable;
import android.text.TextWatcher;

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
    String text = editable.toString();
    int dot = text.indexOf(".");
    // Example: "12.345" gives dot 2 and three decimals, so index 5 is deleted, leaving "12.34"; a
    // leading dot as in ".123" is never trimmed.
    if ((dot > 0) && (text.length() - dot - 1 > 2)) {
      editable.delete(dot + 3, dot + 4);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
