/*
 * Wraps a received function 28308 reply and exposes the question and choice fields of its dataset
 * as strings. Each getter returns an empty string when there is no dataset.
 */
package com.wellebex.sdk.common.business.packet.trade.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28308 的基金风险测评问卷回包；每行一个选项
 */
public final class FundRiskQuestionPacket extends BaseRequest {

    /**
     * Only the function id is set after parsing, and no module id is assigned.
     */
    public FundRiskQuestionPacket(byte[] buffer) {
        super(buffer);
        setFunctionId(28308);
    }

    public final String getPaperType() {
        return dataSet != null ? dataSet.getString("paper_type") : "";
    }

    public final String getQuestionNo() {
        return dataSet != null ? dataSet.getString("question_no") : "";
    }

    public final String getQuestionKind() {
        return dataSet != null ? dataSet.getString("question_kind") : "";
    }

    public final String getQuestionText() {
        return dataSet != null ? dataSet.getString("question_text") : "";
    }

    public final String getChoiceNo() {
        return dataSet != null ? dataSet.getString("choice_no") : "";
    }

    public final String getChoiceText() {
        return dataSet != null ? dataSet.getString("choice_text") : "";
    }

    /**
     * The score comes back as text, so it has to be parsed before scores can be added.
     */
    public final String getChoiceScore() {
        return dataSet != null ? dataSet.getString("choice_score") : "";
    }
}
