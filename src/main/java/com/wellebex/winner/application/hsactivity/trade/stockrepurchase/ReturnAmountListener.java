/*
 * Recomputes the return activity's totalAmount each time the item inputs change, and shares the
 * raw input map through a static field of RepurchaseNormalEntrustPage. Empty entries are skipped
 * and zero amounts add nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.ItemChangeListener;
import com.wellebex.winner.helper.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ReturnAmountListener implements ItemChangeListener
{
  final RepurchaseReturnAddActivity activity;
  
  ReturnAmountListener(RepurchaseReturnAddActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onInputsChanged(HashMap<Integer, String> inputs)
  
  {
    RepurchaseNormalEntrustPage.selectedAmounts = inputs;
    Iterator<Map.Entry<Integer, String>> iterator = inputs.entrySet().iterator();
    // The total is reset before summing so it reflects only the current inputs; for {1:"100",
    // 2:"", 3:"50.5"} it ends at 150.5.
    activity.totalAmount = 0.0D;

    while (iterator.hasNext())
    {
      Map.Entry<Integer, String> entry = iterator.next();
      entry.getKey().intValue();
      String text = entry.getValue();
      if (StringUtils.isEmpty(text))
      {
        continue;
      }

      // stop summing at the first non-numeric input
      if (!StringUtils.isNumeric(text))
      {
        // HashMap iteration order is unspecified, so which valid entries were added before this
        // break is not fixed.
        break;
      }
      double amount = Double.parseDouble(text);
      if (amount > 0)
      {
        activity.totalAmount += amount;
      }
    }
  }
}
