/*
 * Backs a cancel-order table page. Its list packet uses function 28730 with action_in "1".
 * Cancelling a chosen row sends function 28732, built from that row's exchange type, seat, report
 * seat and order number. The 28732 reply shows either a success toast or the server's error text.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class OptionNotradeWithdraw extends TradePageDelegate
  implements QuoteQueryPageDelegate
{
  public OptionNotradeWithdraw(AbstractTradePage page)
  {
    super(page);
  }

  public OptionButtonAdapter onCreateOptionAdapter()
  {
    return null;
  }

  public ResponsePacket onCreatePacket()
  {
    ResponsePacket packet = new ResponsePacket(18, 28730);
    packet.setString("action_in", "1");
    return packet;
  }

  public String getWithdrawConfirmMsg()
  {
    return null;
  }

  public int getWithdrawFunctionId()
  {
    return 28732;
  }

  /**
   * Copies four fields from the clicked row into the cancel request; the position must index the
   * page's current response.
   */
  public void onSubmit(int position)
  {
    QueryResult row = ((WinnerTradeTablePage)getPage()).getResponseItem(position);
    ResponsePacket packet = new ResponsePacket(18, 28732);
    packet.setString("exchange_type", row.getString("exchange_type"));
    packet.setString("seat_no", row.getString("seat_no"));
    packet.setString("report_seat", row.getString("report_seat"));
    packet.setString("entrust_no", row.getString("entrust_no"));
    TradeRequests2.sendCommandNoForce(packet, getHandler());
  }

  public void handleOtherEvent(ProtocolMessage message)
  {
    // Only status 28732 leaves the switch; every other status returns.
    switch (message.getStatus())
    {
    default:
      return;
    case 28732:
    }
    EntrustNoRequest reply = new EntrustNoRequest(message.getPayload());
    // An empty or "0" error number counts as success.
    if (("".equals(reply.getErrorNo())) || ("0".equals(reply.getErrorNo())))
    {
      StringUtils.showToast(getContext(), "撤单委托提交成功！");
      return;
    }
    StringUtils.showToast(getContext(), reply.getErrorInfo());
  }
}
