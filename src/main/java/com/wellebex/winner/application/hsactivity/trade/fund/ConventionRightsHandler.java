/*
 * For one status code, stores the returned sign_status in the current session's extra info under
 * etcconvention_rights and logs it. Other replies are ignored, and no progress UI is touched.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;

final class ConventionRightsHandler extends ResponseHandler {
  final AbstractFundActivity owner;
  
  ConventionRightsHandler(AbstractFundActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onFinished() {}
  
  @Override
  public final void onSuccess(Message message) {
    ProtocolMessage response = (ProtocolMessage)message.obj;
    if (response.getStatus() == 28594) {
      // The payload is parsed as a generic request so sign_status can be read by field name.
      String signStatus = new BaseRequest(response.getPayload()).getString("sign_status");
      // Later readers of the session's extra info see this value, which replaces any earlier one
      // under the same key.
      AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo().put("etcconvention_rights", signStatus);
      FileLogger.info("返回defid:" + response.getStatus(), "set status:" + signStatus);
    }
  }
}
