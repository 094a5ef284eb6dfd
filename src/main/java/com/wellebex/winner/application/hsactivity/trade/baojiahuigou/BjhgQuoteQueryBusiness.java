/*
 * Delegate for the quote repurchase product list page. It supplies the query packet with function
 * 7700 and labels each row's button as a purchase. On submit it passes the chosen row's packet and
 * index to the 1-21-11-1 screen.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.Intent;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.ActivityNavigator;

public class BjhgQuoteQueryBusiness extends TradePageDelegate implements QuoteQueryPageDelegate {
  public BjhgQuoteQueryBusiness(AbstractTradePage page) {
    super(page);
  }
  
  @Override
  public ResponsePacket onCreatePacket() {
    return new QueryResult(103, 7700);
  }

  @Override
  public String getWithdrawConfirmMsg() {
    return "确定购买？";
  }

  @Override
  public int getWithdrawFunctionId() {
    return 0;
  }

  @Override
  public void onSubmit(int dataset_index) {
    // getPage is cast to WinnerTradeTablePage, so any other page type throws ClassCastException
    // here. The row index is also sent as the dataset_index extra.
    QueryResult packet = ((WinnerTradeTablePage)getPage()).getResponseItem(dataset_index);
    Intent intent = new Intent();
    intent.putExtra("dataset_index", dataset_index);
    ActivityNavigator.openWithStruct(getContext(), packet, intent, "1-21-11-1");
  }

  @Override
  public void handleOtherEvent(ProtocolMessage packet) {
    
  }

  @Override
  public OptionButtonAdapter onCreateOptionAdapter() {
    OptionButtonAdapter itemAdapter = new OptionButtonAdapter(getContext());
    itemAdapter.setLabel("购买");
    return itemAdapter;
  }
}
