/*
 * Lists cancellable orders and handles cancellation replies. requestType records which reply is
 * expected. shouldRefresh sets it for a list query, and markWithdrawRequest sets the value that
 * handleResponse treats as a withdrawal result. After a withdrawal result is shown, the list is
 * queried again.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.trade.request3.FundAccountQueryRequest;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class SHWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName>
{
  private View.OnClickListener cancelClickListener;
  int withdrawCount;
  int requestType;

  /**
   * Marks the activity as awaiting a withdrawal reply and returns the same value, so a caller can
   * set it and use it in one call.
   */
  static int markWithdrawRequest(SHWithdrawActivity activity)
  {
    activity.requestType = 7765;
    return 7765;
  }

  @Override
  public void onWellebexCreate(Bundle savedInstanceState)
  {
    this.emptyMessage = "当前您没有可撤单！";
    setContentView(R.layout.trade_withdraw_activity);
    super.onWellebexCreate(savedInstanceState);
    this.text = "1-21-4-5";
    this.useTradeButtons = true;
  }

  @Override
  protected final boolean shouldRefresh()
  {
    // Shows progress and marks the expected reply as list data, so handleResponse passes it to the
    // superclass. It then sends a fund account query of kind 1 for exchange type G and always
    // returns true.
    showProgressDialog();
    this.requestType = 7768;
    FundAccountQueryRequest fundAccountQueryRequest = new FundAccountQueryRequest();
    fundAccountQueryRequest.setQueryKind("1");
    fundAccountQueryRequest.setExchangeType("G");
    TradeRequests2.sendCommandLogged(fundAccountQueryRequest, this.responseCallback, true);
    return true;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  public DialogInterface.OnClickListener getPositiveButtonOnClickListener()
  {
    return new WithdrawConfirmListener(this);
  }

  @Override
  public DialogInterface.OnClickListener getNegativeButtonOnClickListener()
  {
    return new WithdrawCancelListener(this);
  }

  @Override
  public final String getExtraInfo()
  {
    return "撤单";
  }

  @Override
  public final View.OnClickListener getButtonClickListener()
  {
    // The listener is created on first use and then reused on every later call.
    if (this.cancelClickListener == null)
      this.cancelClickListener = new WithdrawButtonListener(this);
    return this.cancelClickListener;
  }

  @Override
  protected final void onRawResponse(byte[] payload, int functionId)
  {
    handleResponse(payload, functionId);
  }

  @Override
  protected final void handleResponse(byte[] payload, int functionId)
  {
    // Result of a submitted withdrawal: report it and reload the list
    if (this.requestType == 7765)
    {
      EntrustNoRequest entrustNoRequest = new EntrustNoRequest(payload);
      // An empty or "0" error number counts as success and shows the success toast; any other
      // value shows the returned error text.
      if (("".equals(entrustNoRequest.getErrorNo())) || ("0".equals(entrustNoRequest.getErrorNo())))
        showToast("撤单委托提交成功！");
      else
        showToast(entrustNoRequest.getErrorInfo());
      // shouldRefresh also sets requestType back to the list value, so the next reply is handled
      // as list data.
      shouldRefresh();
      return;
    }
    super.handleResponse(payload, functionId);
  }
}
