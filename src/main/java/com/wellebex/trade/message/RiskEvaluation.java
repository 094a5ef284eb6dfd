/*
 * Carries a risk-evaluation submission for function 28340. The answer string goes into the
 * batch_entrust_info column of the single request row. On a reply, the getters read total_score,
 * corp_risk_level and invest_advice, each falling back to an empty string when no dataset exists.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28340 的风险测评提交包（答案串写入 batch_entrust_info），回包读得分与风险等级
 */
public final class RiskEvaluation extends BaseRequest {

    public RiskEvaluation(byte[] buffer) {
        super(buffer);
        setFunctionId(28340);
    }

    public RiskEvaluation() {
        super(28340);
    }

    public final void setBatchEntrustInfo(String batchEntrustInfo) {
        if (dataSet != null) {
            dataSet.addColumn("batch_entrust_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("batch_entrust_info", batchEntrustInfo);
        }
    }

    /**
     * Writes the same batch_entrust_info column as setBatchEntrustInfo, so the two setters target
     * one value.
     */
    public final void setAnswers(String answers) {
        if (dataSet != null) {
            dataSet.addColumn("batch_entrust_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("batch_entrust_info", answers);
        }
    }

    /**
     * Returns an empty string rather than reading when dataSet is null.
     */
    public final String getTotalScore() {
        return dataSet != null ? dataSet.getString("total_score") : "";
    }

    public final String getCorpRiskLevel() {
        return dataSet != null ? dataSet.getString("corp_risk_level") : "";
    }

    public final String getInvestAdvice() {
        return dataSet != null ? dataSet.getString("invest_advice") : "";
    }
}
