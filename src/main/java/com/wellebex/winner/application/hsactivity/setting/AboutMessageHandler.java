/*
 * Handles server replies for the About screen. A status-204 reply goes to the app config. A
 * status-232 reply is parsed for a site name and matched to the quote or trade request whose id
 * equals the reply's retry count. The name is stored in About's static field and shown through a
 * UI-thread Runnable. After every reply, About is asked to clear its request flag.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.SiteNameRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class AboutMessageHandler extends ResponseHandler {
	final About about;

	AboutMessageHandler(About about) {
		this.about = about;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage protocolMessage = (ProtocolMessage)msg.obj;
		if (204 == protocolMessage.getStatus()) {
			about.getWinnerApplication().getConfig().handleServerResponse(protocolMessage);
		}
		//解析查询站点信息命令返回
		else if (232 == protocolMessage.getStatus()) {
			SiteNameRequest response = new SiteNameRequest(protocolMessage.getPayload());
			final String siteName = response.getSiteName(); //获取站点名称
			final int retryCount = protocolMessage.getRetryCount();
			// The retry count is matched to the pending request id: each reply names the site of
			// the link its request went on.
			if (retryCount == about.quoteSiteRequestId) {
				// Setting the id to -1 means a repeated reply with the same count no longer
				// matches this branch.
				about.quoteSiteRequestId = -1;
				About.currentQuoteSiteInfo = siteName;
				about.runOnUiThread(new QuoteSiteUpdater(this));
			}
			else if (retryCount == about.tradeSiteRequestId) {
				about.tradeSiteRequestId = -1;
				About.currentTradeSiteInfo = siteName;
				about.runOnUiThread(new TradeSiteUpdater(this));
			}
		}//解析查询站点信息命令返回完毕
		about.clearRequestFlagIfDone();//释放站点信息查询的订阅
	}

	@Override
	public final void onFinished() {
	}
}
