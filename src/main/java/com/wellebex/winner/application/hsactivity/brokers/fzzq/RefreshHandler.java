/*
 * Handler that turns fund request results into a tab reload on QuanYouHuiActivity.
 */
package com.wellebex.winner.application.hsactivity.brokers.fzzq;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.cache.settings.BankFundCache;

final class RefreshHandler extends Handler {
    final QuanYouHuiActivity activity;

    RefreshHandler(QuanYouHuiActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // what 1 reloads at once; any other message must carry a ProtocolMessage in obj, and only
        // status 303 saves the funds before reloading.
        if (msg.what == 1) {
            this.activity.loadTabContent();
        } else {
            ProtocolMessage message = (ProtocolMessage) msg.obj;
            if (message.getStatus() == 303) {
                BankFundCache.getInstance().saveFunds(message);
                this.activity.loadTabContent();
            }
        }
    }
}
