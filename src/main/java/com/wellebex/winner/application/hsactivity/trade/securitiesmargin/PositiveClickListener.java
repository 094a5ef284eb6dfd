/*
 * Confirms a contract application: on the positive button it checks the current response row's
 * entrust number and, when contractCount is 3, sends a request carrying that row's serial number.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;

final class PositiveClickListener
  implements DialogInterface.OnClickListener
{
  final FinaceContractActivity activity;

  PositiveClickListener(FinaceContractActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Acts only on the positive button. Any other button does nothing.
    if (which == DialogInterface.BUTTON_POSITIVE)
    {
      // Reads the row that ApplyClickListener selected with setRowIndex before opening the dialog.
      String entrustNo = this.activity.response.getString("entrust_no");

      if ((null == entrustNo) || (entrustNo.trim().length() <= 0))
      {
        this.activity.showToast("数据错误！缺少委托号");
        return;
      }

      // For any other contractCount value a valid click sends nothing and shows no progress.
      if (this.activity.contractCount == 3)
      {
        this.activity.showProgressDialog();
        String cStr = this.activity.response.getString("serial_no");
        ResponsePacket response = new ResponsePacket(112, 771);
        response.setString("debit_str", cStr);
        TradeRequests2.sendCommandLogged(response, this.activity.responseCallback, false);
      }
    }
  }
}
