/*
 * Handles replies on the Handler that AppContext creates, branching on each ProtocolMessage's
 * status. Status 5006 replies are stored as AppContext's market data and their detail count is
 * logged, 300 replies are passed to ConfigManager, and 232 replies carry a site name that becomes
 * AppContext.token or tokenT, depending on which pending request id they answer.
 */
package com.wellebex.winner.application.base;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.MarkerLoader;
import com.wellebex.packet.request.SiteNameRequest;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.FileLogger;

final class MessageHandler extends Handler {
    final AppContext appContext;

    MessageHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages without a ProtocolMessage object are ignored.
        if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
            ProtocolMessage pm = (ProtocolMessage)msg.obj;
            if (pm.getStatus() == 5006) {
                this.appContext.marketData = pm;
                SecurityInfoReport stockPack = new SecurityInfoReport(pm.getPayload());
                FileLogger.info("初始化 市场数量", stockPack.getAllDetails() != null ? "" + stockPack.getAllDetails().size() : "null");
            }

            if (pm.getStatus() == 300) {
                this.appContext.config.handleServerResponse(pm);
            } else if (232 == pm.getStatus()) {
                SiteNameRequest snreq = new SiteNameRequest(pm.getPayload());
                String name = snreq.getSiteName();
                // Match the reply to whichever of the two pending token requests sent it
                if (pm.getRetryCount() == this.appContext.requestIdMain) {
                    this.appContext.requestIdMain = -1;
                    AppContext.token = name;
                } else if (pm.getRetryCount() == this.appContext.requestIdSub) {
                    this.appContext.requestIdSub = -1;
                    AppContext.tokenT = name;
                }
            } else if (pm.getStatus() == 654) {
                MarkerLoader app = new MarkerLoader(pm.getPayload());
            }
        }

    }
}
