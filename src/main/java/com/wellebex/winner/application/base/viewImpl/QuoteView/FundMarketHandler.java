/*
 * Handles fund company query responses for FundMarketView. A nonzero priority counts as an error:
 * loading is hidden and the message's error info is shown as a toast. Status 650 responses for the
 * current requestId, or with retry count 0, hide loading, add bank records on the first page and
 * switch paging on or off by row count. The data is then handed to postResult.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.FundCompanyQuery;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.StringUtils;

final class FundMarketHandler extends Handler {

	private final FundMarketView fundView;

	FundMarketHandler(FundMarketView view) {
		fundView = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
			if (protocolMessage.getPriority() != 0) {
				((HsMainActivity) fundView.context).hideLoading();
				StringUtils.showToast(protocolMessage.getErrorInfo());
			} else {
				switch (protocolMessage.getStatus()) {
				case 650:
					if (fundView.requestId == protocolMessage
							.getRetryCount()
							|| protocolMessage.getRetryCount() == 0) {
						((HsMainActivity) fundView.context).hideLoading();
						FundCompanyQuery data = new FundCompanyQuery(
								protocolMessage.getPayload());
						// Bank records are added only while atFirstPage is set;
						// FundMarketUpdateRunnable clears that flag after showing the first page.
						if (fundView.atFirstPage)
							FundMarketView.insertBankRecords(fundView, data);
						// More than 20 rows keeps paging on and 20 or fewer stops it. For example,
						// 21 rows continue and exactly 20 rows stop.
						if (data.getRowCount() > 20) {
							FundMarketView.startRequesting(fundView);
						} else {
							FundMarketView.stopRequesting(fundView);
						}
						FundMarketView.postResult(fundView, data);
					}
					break;
				}
			}
		}
	}
}
