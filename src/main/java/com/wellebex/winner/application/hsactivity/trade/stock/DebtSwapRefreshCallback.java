/*
 * Holds one DebtSwapRequrchaseActivity and calls its refreshData on every onComplete; any ordering
 * or threading comes from whoever invokes the callback.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.support.CompletionCallback;

/**
 * After a completion, the debt swap data is refreshed.
 */
final class DebtSwapRefreshCallback
  implements CompletionCallback
{
  final DebtSwapRequrchaseActivity activity;

  DebtSwapRefreshCallback(DebtSwapRequrchaseActivity paramDebtSwapRequrchaseActivity)
  {
    this.activity = paramDebtSwapRequrchaseActivity;
  }

  @Override
  public final void onComplete()
  {
    this.activity.refreshData();
  }
}
