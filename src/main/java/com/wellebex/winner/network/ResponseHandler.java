/*
 * Wraps a caller's Handler so that each reply on the session-checked path is inspected before it
 * is forwarded. A reply with non-zero priority and payload text -20121012 ends the session: the
 * target queue is cleared, the stored address is reset, the trade connection is closed and paused,
 * and the listener is told. Otherwise, a non-empty description becomes the new stored address.
 */
package com.wellebex.winner.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils2;

final class ResponseHandler extends Handler {
    
    private Handler target;
    
    public ResponseHandler(Handler target, Looper looper) {
        super(looper);
        
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages whose obj is not a ProtocolMessage are dropped and never reach the target.
        if (msg != null && msg.obj != null && msg.obj instanceof ProtocolMessage) {
            ProtocolMessage response = (ProtocolMessage) msg.obj;

            /** 判断是否是会话超时。错误码：-20121012 */
            if (response.getPriority() != 0 && "-20121012".equals(response.getPayloadText())) {
                // 清空无关消息。
                if (target != null) {
                    // Everything still queued on the target is removed, yet this timeout reply is
                    // still forwarded below.
                    target.removeCallbacksAndMessages(null);
                }
                NetworkManager.setServerAddress((String) null);
                NetworkManager.tradeConnection.disconnect();
                NetworkManager.tradeConnection.pause();
                
                // 通知会话超时监听。
                if (NetworkManager.sessionListener != null) {
                    NetworkManager.sessionListener.onSessionExpired();
                }
            } else {
                String desc = response.getDescription();
                if (!StringUtils2.isEmpty(desc)) {
                    NetworkManager.setServerAddress(desc);
                    NetworkManager.tradeConnection.pause();
                }
            }

            if (target != null) {
                // A fresh Message is filled by copying, because the looper recycles msg after this
                // method returns.
                Message message = target.obtainMessage();
                message.copyFrom(msg);
                target.sendMessage(message);
            }
        }
    }
}
