/*
 * Handles replies to requests sent through JumpHelper.resultHandler by JumpHelper and
 * LoginEventListener. A status 200 reply becomes a trading session through
 * JumpHelper.buildAccountSession. That session is registered in the quote store, then an account
 * load and a client login follow. A status 2306 reply is read as a TimeShareHistoryReport, and its
 * total volume is combined with account and phone details into an encrypted query string appended
 * to a configured service URL. Which URL is chosen depends on JumpHelper.useImService, which
 * dispatchJump sets when it sends the request.
 */
package com.wellebex.winner.helper;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

final class AccountHandler extends ResponseHandler {
	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		ClientSession session = null;
		// Anything that is not a ProtocolMessage is ignored; the instanceof test alone already
		// rejects a null obj.
		if (null != msg.obj && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage message = (ProtocolMessage) msg.obj;
			switch (message.getStatus()) {
			case 200: {
				session = JumpHelper.buildAccountSession(message);
			}

				// buildAccountSession returns null when the counter sends no fund account, and
				// then nothing is registered or sent.
				if (session != null) {
					AppContext.getInstance().getQuoteStore().addAccount(session);
					int mode = AppContext.getInstance().getConfig()
							.getInt("margin_guarantee_submit");
					// For margin modes other than 0 and 4, the current session gets an empty
					// ClientSession as its parent.
					if (mode != 0 && mode != 4) {
						AppContext
								.getInstance()
								.getQuoteStore()
								.getCurrentSession()
								.setParent(new ClientSession());
					}
					TradeAccountHelper.requestLoad(null);
					TradeRequests2.sendClientLogin(session.getFundAccount(),
							"2", true);
				}
				break;
			case 2306: {
				TimeShareHistoryReport report = new TimeShareHistoryReport(
						message.getPayload());
				String totalEntrutsCount = String.valueOf(report.getTotalVolume());
				ServiceUrlConfig config = AppContext.getInstance()
						.getWatchItems();
				String serviceUrl = "";
				if (JumpHelper.useImService) { // 在线客服
					serviceUrl = config.getUrl("service_im_url");
				} else {
					serviceUrl = config
							.getUrl("account_analyse_url");
				}
				String clientId = "101";
				String phoneNo = "";
				String onlineServiceId = "htqfapp";
				// Without a current session fundAccount is null, and the concatenation below then
				// writes the text "null" in its place.
				String fundAccount = AppContext.getInstance().getQuoteStore()
						.getCurrentSession() == null ? null : AppContext
						.getInstance().getQuoteStore().getCurrentSession().getFundAccount();
				// The phone number is left null when the stored telephone setting equals the
				// device IMEI.
				phoneNo = AppContext
						.getInstance()
						.getUserStore()
						.getPhoneImei()
						.equals(AppContext.getInstance().getUserStore()
								.getSetting("user_telephone")) ? null
						: AppContext
								.getInstance()
								.getUserStore()
								.getSetting("user_telephone");
				// Fields are joined as service id, client id, fund account, phone and volume, e.g.
				// "htqfapp,101,12345,null,800".
				String imsssionContent = onlineServiceId + "," + clientId
						+ "," + fundAccount + "," + phoneNo + ","
						+ totalEntrutsCount;
				try {
					AesCipher ci = new AesCipher("REPLACE_WITH_KEY");
					// If encryption throws, the error is printed and serviceUrl keeps no content
					// parameter.
					imsssionContent = ci.encrypt(imsssionContent).trim(); 
					imsssionContent = "?content=" + imsssionContent;
					
					serviceUrl += imsssionContent;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			default: {
			}
			}
		}
	}
}
