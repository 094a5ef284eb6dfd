package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Confirm handler that cancels the current row of activity.response. That field must hold the chosen row
 * before this dialog is shown, or onClick throws a NullPointerException.
 */
final class EntrustCancelListener
  implements DialogInterface.OnClickListener
{
  final TDEntrustQueryActivity activity;

  EntrustCancelListener(TDEntrustQueryActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    EntrustCancelRequest entrustCancelRequest = new EntrustCancelRequest();
    entrustCancelRequest.setExchangeType(this.activity.response.getString("exchange_type"));
    entrustCancelRequest.setString("stock_account", this.activity.response.getString("stock_account"));
    String serialNo = this.activity.response.getString("serial_no");
    String entrustNo = serialNo;
    // fall back to the entrust number when there is no serial number
    if (TextUtils.isEmpty(serialNo))
      entrustNo = this.activity.response.getString("entrust_no");
    entrustCancelRequest.setEntrustNo(entrustNo);
    // The progress dialog opens before the request is sent. The reply goes to
    // activity.responseCallback, not to this listener.
    this.activity.showProgressDialog();
    TradeRequests2.sendCommandNoForce(entrustCancelRequest, this.activity.responseCallback);
  }
}
