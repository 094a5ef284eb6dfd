/*
 * Handles a status 355 reply by counting its rows and showing the result in the fragment's
 * mTvNewStockSuccess view, which is made visible each time. Other statuses are ignored, and
 * onFinished does nothing.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.os.Message;
import android.view.View;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;

final class NewStockHandler extends ResponseHandler {
    final TradeMenuPresenter presenter;
    
    NewStockHandler(TradeMenuPresenter presenter) {
        this.presenter = presenter;
    }

	@Override
	public void onFinished() {
		
	}

	@Override
	public void onSuccess(Message msg) {
		ProtocolMessage protocolMsg = (ProtocolMessage) msg.obj;

		if (protocolMsg.getStatus() == 355) {
			int successNum = new QueryResult(protocolMsg.getPayload()).getRowCount();
			StringBuilder successString = new StringBuilder();
			
			// A count of 2 reads '您有2只中签', and a count of zero shows '无中签'.
			if(successNum != 0){
				successString.append("您有" + successNum + "只中签");
			} else {
				successString.append("无中签");
			}

			presenter.fragment.mTvNewStockSuccess.setVisibility(View.VISIBLE);
			presenter.fragment.mTvNewStockSuccess.setText(successString);
		}
	}
}
