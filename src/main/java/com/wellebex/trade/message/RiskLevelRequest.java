/*
 * Sets a client risk level through function 240 by writing corp_risk_level into the single request
 * row. With no dataset, the setter does nothing.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 240 的客户风险等级设置包
 */
public final class RiskLevelRequest extends BaseRequest {

    public RiskLevelRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(240);
    }

    public RiskLevelRequest() {
        super(240);
    }

    public final void setCorpRiskLevel(String corpRiskLevel) {
        if (dataSet != null) {
            // The column is added on every call, and a row is appended only if none exists yet.
            dataSet.addColumn("corp_risk_level");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("corp_risk_level", corpRiskLevel);
        }
    }
}
