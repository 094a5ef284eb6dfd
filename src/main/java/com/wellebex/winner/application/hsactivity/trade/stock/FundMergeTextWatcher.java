/*
 * Watches amount text and acts only in onTextChanged. When the text contains letters, it rewrites
 * amountInput, moves the cursor to the end, shows a toast asking for digits, and finally clears
 * the field.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.text.Editable;
import android.text.TextWatcher;

final class FundMergeTextWatcher
  implements TextWatcher
{
  final FundMergeActivity activity;
  boolean changing;

  FundMergeTextWatcher(FundMergeActivity paramFundMergeActivity)
  {
    this.activity = paramFundMergeActivity;
    this.changing = false;
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // 输入中含字母时清空并提示
    if ((paramCharSequence != null) && (paramCharSequence.toString().matches("(?i)[^a-z]*[a-z]+[^a-z]*")))
    {
      // The flag stops a nested call, raised by the setText calls while letters remain, from
      // repeating the rewrite and the toast; only letter-free text resets it.
      if (!this.changing)
      {
        this.changing = true;
        // paramInt3 is the count of newly inserted characters: with 1 the field becomes empty, and
        // with 4 it gets the first 3 characters of the whole text.
        this.activity.amountInput.setText(paramInt3 == 1 ? "" : paramCharSequence.subSequence(0, paramInt3 - 1));
        Editable localEditable = this.activity.amountInput.getText();
        this.activity.amountInput.setSelection(localEditable.length());
        this.activity.showToast("请输入数字!");
        this.activity.amountInput.setText("");
      }
    }
    else
      this.changing = false;
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }
}
