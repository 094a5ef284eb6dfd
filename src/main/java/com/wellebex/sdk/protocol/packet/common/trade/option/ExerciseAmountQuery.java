/*
 * Decodes an option exercise-amount reply: after the bytes are parsed, module 18 and function 9110
 * are set, and getEnableAmount returns enable_amount, or an empty string when there is no data
 * set.
 */
package com.wellebex.sdk.protocol.packet.common.trade.option;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权行权可委托数量应答（模块 18，功能号 9110）。
 */
public final class ExerciseAmountQuery extends BaseRequest {

    public ExerciseAmountQuery(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(9110);
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
