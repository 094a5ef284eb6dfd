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

/**
 * Lists orders that have not traded yet (query 28730 with action_in "1") and withdraws one with
 * 28732.
 */
public class OptionNotradeWithdraw extends TradePageDelegate
  implements QuoteQueryPageDelegate
{
  public OptionNotradeWithdraw(AbstractTradePage paramAbstractTradePage)
  {
    super(paramAbstractTradePage);
  }

  public OptionButtonAdapter onCreateOptionAdapter()
  {
    return null;
  }

  public ResponsePacket onCreatePacket()
  {
    ResponsePacket localResponsePacket = new ResponsePacket(18, 28730);
    localResponsePacket.setString("action_in", "1");
    return localResponsePacket;
  }

  public String getWithdrawConfirmMsg()
  {
    return null;
  }

  public int getWithdrawFunctionId()
  {
    return 28732;
  }

  public void onSubmit(int paramInt)
  {
    QueryResult localQueryResult = ((WinnerTradeTablePage)getPage()).getResponseItem(paramInt);
    // The four fields are copied from the chosen row so the withdrawal matches exactly one order.
    ResponsePacket localResponsePacket = new ResponsePacket(18, 28732);
    localResponsePacket.setString("exchange_type", localQueryResult.getString("exchange_type"));
    localResponsePacket.setString("seat_no", localQueryResult.getString("seat_no"));
    localResponsePacket.setString("report_seat", localQueryResult.getString("report_seat"));
    localResponsePacket.setString("entrust_no", localQueryResult.getString("entrust_no"));
    TradeRequests2.sendCommandNoForce(localResponsePacket, getHandler());
  }

  public void handleOtherEvent(ProtocolMessage parama)
  {
    switch (parama.getStatus())
    {
    default:
      return;
    case 28732:
    }
    EntrustNoRequest localEntrustNoRequest = new EntrustNoRequest(parama.getPayload());
    // An empty or "0" error number counts as success; otherwise the server's error text is shown.
    if (("".equals(localEntrustNoRequest.getErrorNo())) || ("0".equals(localEntrustNoRequest.getErrorNo())))
    {
      StringUtils.showToast(getContext(), "撤单委托提交成功！");
      return;
    }
    StringUtils.showToast(getContext(), localEntrustNoRequest.getErrorInfo());
  }
}
