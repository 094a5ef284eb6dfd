/*
 * A non-final request whose function id comes only from the base constructor: the byte form sets
 * no id here.
 */
package com.wellebex.sdk.comm.impl.packet.other;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 发送时不附加登录会话字段的请求；功能号由构造时给出。
 */
public class SessionFreeRequest extends BaseRequest {

    public SessionFreeRequest(byte[] bytes) {
        super(bytes);
    }

    public SessionFreeRequest(int functionId) {
        super(functionId);
    }
}
