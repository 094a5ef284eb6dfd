package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 今日资金明细
 */
public class MultiBankTodayMoneyDetailActivity extends TradeAbstractListActivity {
   
   @Override
   public void onWellebexCreate(Bundle bundle) {
      // Function 9604 identifies this list query, and the menu id ties the screen to its menu
      // entry.
      currentIndex = 9604;
      emptyMessage = "无账户数据！";
      setContentView(R.layout.trade_stocklist_activity);
      text = "1-21-7-6";
      super.onWellebexCreate(bundle);
   }
   
   @Override
   protected final boolean shouldRefresh() {
      // The progress dialog is shown before the request so the user sees a wait while the detail
      // query runs.
      showProgressDialog();
      TradeRequests2.queryTodayMoneyDetail(responseCallback);
      return true;
   }
   
}
