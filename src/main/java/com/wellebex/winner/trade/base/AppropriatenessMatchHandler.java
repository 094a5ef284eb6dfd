/*
 * Handles the replies to the match page's two submissions. An operation reply (28033) for document
 * 0 or 1 does one of two things: for app type sxzq it sends a follow-up 415 request answered by
 * the session's own handler, and otherwise it tells the session the check is complete. In both
 * cases the page is then marked signed and closed. An agreement reply (126) asks the session to
 * submit eligibility and closes the page.
 */
package com.wellebex.winner.trade.base;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

final class AppropriatenessMatchHandler extends ResponseHandler {
	final AppropriatenessMatchActivity activity;

	AppropriatenessMatchHandler(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Message msg) {
		ProtocolMessage pm = (ProtocolMessage) msg.obj;
		if(pm != null){
			if (pm.getStatus() == 28033) {
				if(activity.matchType==0||activity.matchType==1){
					
					if (AppContext.getInstance().getConfig().getString("app_type").equals("sxzq")) {
						if(activity.session != null){
							AppropriatenessChecker session = activity.session;
							ResponsePacket pk = null;
							ClientSession session2 = AppContext.getInstance().getQuoteStore().getSession();
							if (session2.isInvestorTypeOne()) {
								pk = new ResponsePacket(103, 415);
							} else if (session2.isInvestorTypeThree()) {
								pk = new ResponsePacket(112, 415);
							}
							TradeRequests2.sendCommandNoForce(pk, session.handler);
							
						}
					}else{
						if(activity.session != null)
							activity.session.notifyComplete();
					}
				}
				// signed is set before finish so the unsigned-notice prompt does not block the
				// close.
				activity.signed=true;
				activity.finish();
			}else if(pm.getStatus() == 126){
				if(activity.session != null){
					activity.session.submitEligibility();
				}
				activity.finish();
			}
			
		}
	}

	@Override
	public void onFinished() {
	}

}
