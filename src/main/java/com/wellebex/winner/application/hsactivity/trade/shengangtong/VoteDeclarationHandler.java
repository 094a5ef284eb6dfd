/*
 * Receives every reply for the vote screen and dispatches on status; which set of branches applies
 * depends on StringUtils.isShMarket(). A confirmation reply (9994 on one path, 284 on the other)
 * shows the entrust number and re-enables submit. Replies with 9981 go to the activity's list
 * handling, and replies with 9982 fill the for-count from hkvote_enable_amount.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.request3.ApproveRequest;
import com.wellebex.trade.request3.HkdcApproveRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class VoteDeclarationHandler extends ResponseHandler
{
  final SHVoteDeclarationActivity activity;

  VoteDeclarationHandler(SHVoteDeclarationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Message msg)
  {
    ProtocolMessage message = (ProtocolMessage)msg.obj;
    if (StringUtils.isShMarket())
    {
      if (9994 == message.getStatus())
      {
        HkdcApproveRequest hkdcApproveRequest = new HkdcApproveRequest(message.getPayload());
        this.activity.showConfirmDialog("提示", "申报成功,请求号为:" + hkdcApproveRequest.getEntrustNo(), new VoteSuccessDismissListener(this), false);
        this.activity.declarationButton.setEnabled(true);
      }
      else if (9981 == message.getStatus())
      {
        this.activity.onResponse(message);
      }
      else if (9982 == message.getStatus())
      {
        BaseRequest amountReply = new BaseRequest(message.getPayload());
        // Only the for-vote count is filled; the against and abstaining fields are left as they
        // are.
        this.activity.prosCountEdit.setText(amountReply.getString("hkvote_enable_amount"));
      }
    }
    else if (284 == message.getStatus())
    {
      ApproveRequest approveRequest = new ApproveRequest(message.getPayload());
      // Closing this dialog clears the form through VoteFailDismissListener, which runs the same
      // steps as VoteSuccessDismissListener.
      this.activity.showConfirmDialog("提示", "申报成功,请求号为:" + approveRequest.getEntrustNo(), new VoteFailDismissListener(this), false);
      this.activity.declarationButton.setEnabled(true);
    }
    else if (9981 == message.getStatus())
    {
      this.activity.onResponse(message);
    }
    else if (9982 == message.getStatus())
    {
      BaseRequest amountReply = new BaseRequest(message.getPayload());
      this.activity.prosCountEdit.setText(amountReply.getString("hkvote_enable_amount"));
    }
  }

  @Override
  public final void onFinished()
  {
    // Re-enabling here as well covers replies that match no branch above, since onSuccess leaves
    // the button untouched for those.
    this.activity.declarationButton.setEnabled(true);
  }
}
