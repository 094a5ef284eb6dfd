/*
 * Both constructors fix function 7425; the byte constructor sets it after the base constructor has
 * taken the buffer, so 7425 holds whatever id the bytes carried.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 客户风险等级提交（功能号 7425），字段由 setValue 写入。
 */
public final class EntrustSafetyRequest extends BaseRequest {

    public EntrustSafetyRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(7425);
    }

    public EntrustSafetyRequest() {
        super(7425);
    }
}
