/*
 * Reacts to a submitted code once it is exactly six characters. Focus moves to the amount field, a
 * type query is sent through the activity's uiHandler, and the shareholder accounts stored under
 * the activity's tradeType are read from the current quote session. With several accounts, the
 * user picks one in a dialog; with one, that account is used. The account, the bond code text and
 * tradeType then go to queryConvertEnableAmount, whose reply also arrives on uiHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.application.hsactivity.trade.base.items.AccountChoiceDialog;
import com.wellebex.winner.network.TradeRequests2;

final class BondToStockCodeInputListener
  implements TextSubmitListener
{
  final BondToStockActivity activity;

  BondToStockCodeInputListener(BondToStockActivity paramBondToStockActivity)
  {
    this.activity = paramBondToStockActivity;
  }

  @Override
  public final void onTextSubmit(CharSequence paramCharSequence)
  {
    // Any other length does nothing, so partial input sends no requests and keeps focus where it
    // is.
    if (paramCharSequence.length() == 6)
    {
      this.activity.amountEt.requestFocus();
      HashMap localHashMap = new HashMap();
      localHashMap.put("stock_code", this.activity.bondCodeEt.getText().toString());
      this.activity.tradeType = "";
      TradeRequests2.queryHistoryByType(this.activity.uiHandler, 4, paramCharSequence.toString());
      if (this.activity.tradeType == null)
      {
        this.activity.showToast("无此代码交易类别");
        return;
      }
      Map<String, List<String>> localMap = AppContext.getInstance().getQuoteStore().getCurrentSession().getValuesByKey();
      if (localMap == null)
        return;
      // A missing entry for tradeType (e.g. while the type query is pending) returns. An empty
      // list throws.
      List<String> localList = localMap.get(this.activity.tradeType);
      if (localList == null)
        return;
      String str;
      if (localList.size() > 1)
      {
        // 多个股东账号时由用户选择
        Object localObject = new AccountChoiceDialog(this.activity, localList).showAndWait();
        // If the dialog yields null, a null account is passed on to the enable amount query.
        str = localObject != null ? localObject.toString() : null;
      }
      else
      {
        str = localList.get(0);
      }
      TradeRequests2.queryConvertEnableAmount(this.activity.bondCodeEt.getText().toString(), this.activity.tradeType, str, "7", this.activity.uiHandler);
    }
  }
}
