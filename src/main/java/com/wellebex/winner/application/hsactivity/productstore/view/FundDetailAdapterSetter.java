/*
 * Runnable posted by FundDetailHandler after an info list response. Through the handler's view, it
 * attaches the fundInfo binder as the adapter of detailList.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class FundDetailAdapterSetter
  implements Runnable
{
  final FundDetailHandler handler;

  FundDetailAdapterSetter(FundDetailHandler paramFundDetailHandler)
  {
    this.handler = paramFundDetailHandler;
  }

  public final void run()
  {
    FundDetailView localFundDetailView = this.handler.view;
    localFundDetailView.detailList.setAdapter(localFundDetailView.fundInfo);
  }
}
