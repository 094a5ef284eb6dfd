/*
 * A Handler bound to a BillActivity whose handleMessage only passes each message to the base
 * Handler, so messages take no bill-specific action.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Handler;
import android.os.Message;

/**
 * 日结单 消息处理器
 *
 */
final class BillMessageHandler extends Handler {

    final BillActivity activity;

    BillMessageHandler(BillActivity activity){
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
