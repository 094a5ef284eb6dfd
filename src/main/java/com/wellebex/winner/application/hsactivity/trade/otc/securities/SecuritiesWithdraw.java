/*
 * Backs the order cancel list with two request sets chosen by the config value trade_otc_aisle.
 * When it equals "ifs", listing uses QueryModeRequest2 and cancelling uses EntrustCancelRequest;
 * otherwise it uses QueryModeFundRequest and EntrustNoRequest. onSubmit cancels the selected row
 * by its entrust_no. getWithdrawFunctionId returns 834025 or 10493 for the same two paths, which
 * are the two statuses handleOtherEvent shows a toast for.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.EntrustCancelRequest;
import com.wellebex.a.c.a.a.b.entrust.QueryModeRequest2;
import com.wellebex.fund.request.product.EntrustNoRequest;
import com.wellebex.fund.request.product.QueryModeFundRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QuoteQueryPageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class SecuritiesWithdraw extends TradePageDelegate implements QuoteQueryPageDelegate {

	public SecuritiesWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		
		if(AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")){

    		QueryModeRequest2 request = new QueryModeRequest2();
    		// Both list requests use query mode "1".
    		request.setQueryMode("1");
    		return request;
    	}else{
    		QueryModeFundRequest request = new QueryModeFundRequest();
    		request.setQueryMode("1");
    		return request;
    	}

	}

	@Override
	public void onSubmit(int index) {
		// The page must be a WinnerTradeTablePage, or the cast throws. entrust_no is read from the
		// response row at index.
		String entrustNo = ((WinnerTradeTablePage)this.getPage()).getResponseItem(index).getString("entrust_no");
		
		// The config is read again here, so listing and cancelling each follow whatever path is
		// configured at the time of the call.
		if(AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")){
			EntrustCancelRequest request = new EntrustCancelRequest();
			request.setEntrustNo(entrustNo);
			TradeRequests2.sendCommandNoForce(request, this.getHandler());
		}else{

			EntrustNoRequest request = new EntrustNoRequest();

			request.setEntrustNo(entrustNo);
			
			TradeRequests2.sendCommandNoForce(request, this.getHandler());
		}

	}

	@Override
	public void handleOtherEvent(ProtocolMessage event) {
		// Either status shows the same toast, so the message does not depend on which path ran.
		if (10493 == event.getStatus()) {
			StringUtils.showToast(this.getContext(),
					"撤单委托成功！");
		}else if (834025 == event.getStatus()) {
			StringUtils.showToast(this.getContext(),
					"撤单委托成功！");
		}
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		// The same "ifs" test as onSubmit picks which status is reported.
		if(AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")){
			return 834025;
		}else{
			return 10493;
		}
	}

	@Override
	public OptionButtonAdapter onCreateOptionAdapter() {
		return null;
	}

}
