/*
 * Handles the replies for TradeNewStockRationEntrustView and tells them apart by status. The three
 * kinds are enable amount, stock information, and entrust-check replies. For entrust checks, the
 * parser depends on whether the current account is a stock or a futures account. Each reply is
 * parsed on the calling thread, and each view update is posted as a runnable. A stock-information
 * reply also sets the view's stockCode and starts a holding query.
 */
package com.wellebex.winner.trade.views;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.sdk.comm.packet.data.futures.EntrustCheckRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;

final class NewStockHandler extends ResponseHandler {
 	final TradeNewStockRationEntrustView owner;

	NewStockHandler(TradeNewStockRationEntrustView entrustView) {
		super();
		owner = entrustView;
	}

	@Override
	public final void onFinished() { }

    @Override
    protected final void handleError(ProtocolMessage msg) {
        // A blank error text shows no alert; a null one, or any other exception here, only prints
        // the stack trace.
        try {
            if (msg.getErrorInfo().trim().length() != 0) {
                StringUtils.showAlert(owner.getContext(),msg.getErrorInfo());
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
	
    @Override
    public final void onSuccess(Message msg) {
		ProtocolMessage result = (ProtocolMessage) msg.obj;
		if(result.getStatus() == 28525){
			// enable amount reply
			ResponsePacket response = new ResponsePacket(result.getPayload()); 
			String marketQuota = response.getString("enable_amount"); 
			post(new SetMarketQuotaRunnable(this,marketQuota));
		} else if (result.getStatus() == 107) {
			// stock info reply
			ResponsePacket raw = new ResponsePacket(result.getPayload());
			String newPrice = raw.getString("last_price"); 
			String stockName = raw.getString("stock_name");
			// The view's stockCode receives the exchange_type value, and parseFirstCode then takes
			// the first account name from it.
			String stockCode = raw.getString("exchange_type"); 
			owner.stockCode = stockCode;
			owner.onStockSelected();
			TradeRequests2.queryStockHolding(TradeNewStockRationEntrustView.parseFirstCode(owner.stockCode), stockCode,(Handler) owner.handler);
			post(new NewStockInfoRunnable(this, newPrice, stockName, stockCode));
		} else if (301 == result.getStatus() && TradeAccountHelper.isStockAccount()) {
			EntrustCheckResponse response = new EntrustCheckResponse(result.getPayload());
			post(new RationMessageRunnable(this,response));
		} else if ( 301 == result.getStatus() && TradeAccountHelper.isFuturesAccount()){
			EntrustCheckRequest response = new EntrustCheckRequest(result.getPayload());
			post(new RationResponseRunnable(this,response));
		}
	}
}
