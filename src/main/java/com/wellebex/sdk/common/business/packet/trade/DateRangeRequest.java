/*
 * Builds a module 112, function 721 request; the date setters go through putParam rather than
 * writing dataset columns directly.
 */
package com.wellebex.sdk.common.business.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 融资个股负债汇总查询（模块 112，功能号 721），可带起止日期。
 */
public final class DateRangeRequest extends BaseRequest {

    public DateRangeRequest() {
        super(112, 721);
    }

    public final void setStartDate(String value) {
        putParam("begin_date", value);
    }

    public final void setEndDate(String value) {
        putParam("end_date", value);
    }
}
