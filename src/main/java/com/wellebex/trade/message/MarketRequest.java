/*
 * Adds nothing beyond function id 7805, the same id that HeartbeatRequest uses.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 网络投票会议查询（功能号 7805），字段由 setString 写入。
 */
public final class MarketRequest extends BaseRequest {

    public MarketRequest() {
        super(7805);
    }
}
