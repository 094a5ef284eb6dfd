/*
 * Receives the socket reply to the timestamp request and, for system id 104 with status 203,
 * stores the parsed timestamp and schedules the page callback.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.TimeStamp;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.json.JsonParseException;

final class TimeStampHandler extends ResponseHandler {

	final StockPricePresenter presenter;
	
	TimeStampHandler(StockPricePresenter presenter) {
		super();
		this.presenter = presenter;
	}
	
	@Override
	public final void onSuccess(Message mdata) {
		ProtocolMessage data = (ProtocolMessage)mdata.obj;
		if (data.getSystemId() == 104	&& data.getStatus() == 203) {
			TimeStamp info = new TimeStamp(data.getPayload());
			String ts = info.getTimeStamp();
			// Stored as a Long, unlike the HTTP path's string; a non-numeric value throws
			// NumberFormatException out of onSuccess, and no callback is posted.
			Long timeStamp = Long.parseLong(ts);
			
			try {
				presenter.params.put("timeStamp", timeStamp);	
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
			
			presenter.handler.postDelayed(new AppCallBackTask(presenter), 100);
		}
	}
	
	@Override
	public final void onFinished() {
		
	}

}
