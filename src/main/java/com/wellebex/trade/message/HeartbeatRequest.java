/*
 * Carries no fields of its own; constructing it only fixes function id 7805.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 网络投票信息查询（功能号 7805），字段由 setParam 写入。
 */
public final class HeartbeatRequest extends BaseRequest {

    public HeartbeatRequest() {
        super(7805);
    }
}
