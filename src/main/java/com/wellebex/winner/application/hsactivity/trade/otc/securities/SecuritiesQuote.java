/*
 * Lists OTC quote rows and, when one is chosen, opens the entrust page that matches the row's
 * trans_type. The row is handed over through ActivityNavigator, the same helper class whose
 * pending struct the price buy and sell pages read on PENDING_LOAD. The list query depends on the
 * trade_otc_aisle setting in the same way as on those pages.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.Intent;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.ClientRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.product.TransTypeRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.OrderTypeColumn;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.EntrustDirection;
import com.wellebex.winner.helper.ActivityNavigator;

public class SecuritiesQuote extends TradePageDelegate implements QuoteQueryPageDelegate {

	public SecuritiesQuote(AbstractTradePage activity) {
		super(activity);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		// With ifs the list comes from ClientRequest; otherwise a TransTypeRequest is sent with
		// empty code and trans type and product type 5.
		if (AppContext.getInstance().getConfig().getString("trade_otc_aisle").equals("ifs")) {
			return new ClientRequest();
		}
		TransTypeRequest tmp = new TransTypeRequest();
		tmp.setProdCode("");
		tmp.setProdType("5");
		tmp.setTransType("");
		return tmp;
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		OrderTypeColumn orderTypeColumn = new OrderTypeColumn(getContext());
		orderTypeColumn.resetColorMode();
		return orderTypeColumn;
	}

	@Override
	public void onSubmit(int index) {
		// The cast requires the page to be a WinnerTradeTablePage; any other page type throws
		// ClassCastException.
		QueryResult data = ((WinnerTradeTablePage) getPage()).getResponseItem(index);
		Intent intent=new Intent();
		intent.putExtra("dataset_index", index);

		String functionId="";
		String trans_type=data.getString("trans_type");
		// Putting the constant first in equals keeps a missing trans_type from throwing; a type
		// other than OB, OS, HS or HB leaves functionId empty and adds no tradeType extra.
		if("OB".equals(trans_type)){
			functionId="1-21-21-1-20";
			intent.putExtra("tradeType", EntrustDirection.IS);
		}else if("OS".equals(trans_type)){
			functionId="1-21-21-1-19";
			intent.putExtra("tradeType", EntrustDirection.IB);
		}else if("HS".equals(trans_type)){
			functionId="1-21-21-1-15";
			intent.putExtra("tradeType", EntrustDirection.HB);
		}else if("HB".equals(trans_type)){
			functionId="1-21-21-1-16";
			intent.putExtra("tradeType", EntrustDirection.HS);
		}

		ActivityNavigator.openWithStruct(getContext(), data, intent, functionId);
	}

	@Override
	public int getWithdrawFunctionId() {
		return 0;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return "";
	}
}
