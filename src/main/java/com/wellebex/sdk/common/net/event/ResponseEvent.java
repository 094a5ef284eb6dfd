/*
 * Adds alias accessors to a protocol message: the body and the event id simply forward to the
 * payload and the serial number.
 */
package com.wellebex.sdk.common.net.event;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

/**
 * 应答事件：网络层交给 Handler 的应答消息（Message.obj）。
 */
public interface ResponseEvent extends ProtocolMessage {

    /**
     * 消息体，与 getPayload 相同。
     */
    default byte[] getMessageBody() {
        return getPayload();
    }

    /**
     * 请求序号（发送时返回的编号），与 getSerialNo 相同。
     */
    default int getEventId() {
        return getSerialNo();
    }
}
