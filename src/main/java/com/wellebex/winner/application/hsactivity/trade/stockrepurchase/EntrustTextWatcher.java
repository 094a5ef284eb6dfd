/*
 * Re-runs the page's repurchase-info query after every text change, but only once the page holds a
 * non-empty contractId; the before-change and on-change callbacks do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.helper.StringUtils;

final class EntrustTextWatcher implements TextWatcher
{
  final RepurchaseZhanqiEntrustPage page;
  
  EntrustTextWatcher(RepurchaseZhanqiEntrustPage page)
  {
    this.page = page;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    // Edits made while no contract is known run no query.
    if (!StringUtils.isEmpty(page.contractId))
    {
      page.queryRepurchaseInfo();
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
