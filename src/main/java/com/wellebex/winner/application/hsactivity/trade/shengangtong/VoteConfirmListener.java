/*
 * Sends the vote declaration once the user confirms. When StringUtils.isShMarket() is true, it
 * builds an HkdcApproveRequest with exchange type S and entrust type 0; otherwise it builds an
 * ApproveRequest with fields set by name. Both carry the stock account, stock code, announcement
 * and motion numbers, and the three counts, and both send their reply to the activity's
 * requestHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

import com.wellebex.trade.request3.ApproveRequest;
import com.wellebex.trade.request3.HkdcApproveRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class VoteConfirmListener
  implements DialogInterface.OnClickListener
{
  final VoteSubmitListener submitListener;

  VoteConfirmListener(VoteSubmitListener listener)
  {
    this.submitListener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (StringUtils.isShMarket())
    {
      HkdcApproveRequest hkdcApproveRequest = new HkdcApproveRequest();
      hkdcApproveRequest.setExchangeType("S");
      hkdcApproveRequest.setEntrustType("0");
      // The value sent is the stock account the activity read for market S on create, or an empty
      // string.
      hkdcApproveRequest.setStockAccount(this.submitListener.activity.exchangeType);
      hkdcApproveRequest.setString("stock_code", this.submitListener.activity.stockCodeEdit.getText().toString().trim());
      hkdcApproveRequest.setHkdcPlacardId(this.submitListener.activity.announcementIdEdit.getText().toString().trim());
      hkdcApproveRequest.setHkdcMotionId(this.submitListener.activity.motionIdEdit.getText().toString().trim());
      // Counts are sent as trimmed text, so an empty field goes out as an empty string rather than
      // zero. validateInput only requires one of the three counts to be non-empty and non-zero.
      hkdcApproveRequest.setHkdcApproveAmount(this.submitListener.activity.prosCountEdit.getText().toString().trim());
      hkdcApproveRequest.setHkdcOpposeAmount(this.submitListener.activity.oppositionCountEdit.getText().toString().trim());
      hkdcApproveRequest.setHkdcWaiveAmount(this.submitListener.activity.abstainingCountEdit.getText().toString().trim());
      TradeRequests2.sendCommandNoForce(hkdcApproveRequest, this.submitListener.activity.requestHandler);
    }
    else
    {
      ApproveRequest approveRequest = new ApproveRequest();
      approveRequest.setStockAccount(this.submitListener.activity.exchangeType);
      approveRequest.setString("stock_code", this.submitListener.activity.stockCodeEdit.getText().toString().trim());
      approveRequest.setString("placard_id", this.submitListener.activity.announcementIdEdit.getText().toString().trim());
      approveRequest.setString("motion_id", this.submitListener.activity.motionIdEdit.getText().toString().trim());
      approveRequest.setString("approve_amount", this.submitListener.activity.prosCountEdit.getText().toString().trim());
      approveRequest.setString("oppose_amount", this.submitListener.activity.oppositionCountEdit.getText().toString().trim());
      approveRequest.setString("waive_amount", this.submitListener.activity.abstainingCountEdit.getText().toString().trim());
      TradeRequests2.sendCommandNoForce(approveRequest, this.submitListener.activity.requestHandler);
    }
    // The button stays disabled until VoteDeclarationHandler enables it again on success or
    // finish, which blocks a duplicate vote.
    this.submitListener.activity.declarationButton.setEnabled(false);
  }
}
