/*
 * Response handler for the offline stock lookup of an OfflineLinkageViewGroup. It decodes the
 * payload as a StockQueryRequest and hands the first matching stock to an OfflineLinkageQueryTask.
 * If nothing matches, it posts the group's result and shows an alert.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class OfflineLinkageHandler extends ResponseHandler {

	final OfflineLinkageViewGroup group;
	
	OfflineLinkageHandler(OfflineLinkageViewGroup group){
		this.group = group;
	}
	
	/* (non-Javadoc)
	 * @see com.wellebex.winner.helper.ResponseHandler#onSuccess(android.os.Message)
	 */
	@Override
	public void onSuccess(final Message msg) {
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		StockQueryRequest response = new StockQueryRequest(message.getPayload());
		// A response counts only if its retry count equals the group's offlineLookupResult; others
		// are dropped without effect.
		if(group.offlineLookupResult == message.getRetryCount()){
			if(response.getCount() > 0){
				// 设置反馈的第一支股票
				response.setIndex(0);
				final String stockCode = response.getStockCode();
				// The follow-up work runs later on this handler's thread, not inside onSuccess.
				post(new OfflineLinkageQueryTask(this,response,stockCode));
			}else{
				if(response.getCount() <= 0){
					OfflineLinkageViewGroup.postOfflineResult(group, group.listener);
					StringUtils.showAlert("输入的股票代码不存在！");
				}
			}
		}
	}

	/**
	 * @see com.wellebex.winner.helper.ResponseHandler#onFinished()
	 */
	@Override
	public void onFinished() {
		// Posts the group result each time ResponseHandler calls onFinished, separately from the
		// empty-result path in onSuccess.
		OfflineLinkageViewGroup.postOfflineResult(group, group.listener);
	}
}
