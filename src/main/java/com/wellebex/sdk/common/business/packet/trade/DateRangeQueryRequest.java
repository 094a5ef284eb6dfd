/*
 * Only fixes module 112 and function 728, and this class adds no fields of its own.
 */
package com.wellebex.sdk.common.business.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 融资融券按日期范围的流水查询（模块 112，功能号 728），字段由 setString 写入。
 */
public final class DateRangeQueryRequest extends BaseRequest {

    public DateRangeQueryRequest() {
        super(112, 728);
    }
}
