package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

import com.wellebex.trade.request3.ApproveRequest;
import com.wellebex.trade.request3.HkdcApproveRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Sends the vote after confirmation. SH uses HkdcApproveRequest with exchange "S" and entrust type
 * "0". Other markets use ApproveRequest with plain field names.
 */
final class VoteConfirmListener
  implements DialogInterface.OnClickListener
{
  final VoteSubmitListener submitListener;

  VoteConfirmListener(VoteSubmitListener paramVoteSubmitListener)
  {
    this.submitListener = paramVoteSubmitListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (StringUtils.isShMarket())
    {
      HkdcApproveRequest localHkdcApproveRequest = new HkdcApproveRequest();
      localHkdcApproveRequest.setExchangeType("S");
      localHkdcApproveRequest.setEntrustType("0");
      localHkdcApproveRequest.setStockAccount(this.submitListener.activity.exchangeType);
      // Values are trimmed, as in validateInput. Blank counts go out as empty strings.
      localHkdcApproveRequest.setString("stock_code", this.submitListener.activity.stockCodeEdit.getText().toString().trim());
      localHkdcApproveRequest.setHkdcPlacardId(this.submitListener.activity.announcementIdEdit.getText().toString().trim());
      localHkdcApproveRequest.setHkdcMotionId(this.submitListener.activity.motionIdEdit.getText().toString().trim());
      localHkdcApproveRequest.setHkdcApproveAmount(this.submitListener.activity.prosCountEdit.getText().toString().trim());
      localHkdcApproveRequest.setHkdcOpposeAmount(this.submitListener.activity.oppositionCountEdit.getText().toString().trim());
      localHkdcApproveRequest.setHkdcWaiveAmount(this.submitListener.activity.abstainingCountEdit.getText().toString().trim());
      TradeRequests2.sendCommandNoForce(localHkdcApproveRequest, this.submitListener.activity.requestHandler);
    }
    else
    {
      ApproveRequest localApproveRequest = new ApproveRequest();
      localApproveRequest.setStockAccount(this.submitListener.activity.exchangeType);
      localApproveRequest.setString("stock_code", this.submitListener.activity.stockCodeEdit.getText().toString().trim());
      localApproveRequest.setString("placard_id", this.submitListener.activity.announcementIdEdit.getText().toString().trim());
      localApproveRequest.setString("motion_id", this.submitListener.activity.motionIdEdit.getText().toString().trim());
      localApproveRequest.setString("approve_amount", this.submitListener.activity.prosCountEdit.getText().toString().trim());
      localApproveRequest.setString("oppose_amount", this.submitListener.activity.oppositionCountEdit.getText().toString().trim());
      localApproveRequest.setString("waive_amount", this.submitListener.activity.abstainingCountEdit.getText().toString().trim());
      TradeRequests2.sendCommandNoForce(localApproveRequest, this.submitListener.activity.requestHandler);
    }
    // Disabled for both markets until VoteDeclarationHandler re-enables it.
    this.submitListener.activity.declarationButton.setEnabled(false);
  }
}
