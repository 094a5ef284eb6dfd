/*
 * Queries the risk questionnaire through function 28339. organ_flag is the only request field. The
 * reply is read row by row, and each row is one option carrying its question's group, id, number,
 * kind, type and text along with the option's own id, number, score and text. Every getter returns
 * an empty string when there is no dataset.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28339 的风险测评问卷查询包；每行一个选项
 */
public final class RiskQuestionnaire extends BaseRequest {

    public RiskQuestionnaire(byte[] buffer) {
        super(buffer);
        setFunctionId(28339);
    }

    public RiskQuestionnaire() {
        super(28339);
    }

    /**
     * Appends a row only if none exists, so the flag lands in the single request row.
     */
    public final void setOrganFlag(String organFlag) {
        if (dataSet != null) {
            dataSet.addColumn("organ_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("organ_flag", organFlag);
        }
    }

    public final String getGroupId() {
        return dataSet != null ? dataSet.getString("group_id") : "";
    }

    public final String getQuestionId() {
        return dataSet != null ? dataSet.getString("question_id") : "";
    }

    public final String getQuestionNo() {
        return dataSet != null ? dataSet.getString("question_no") : "";
    }

    public final String getQuestionKind() {
        return dataSet != null ? dataSet.getString("question_kind") : "";
    }

    public final String getQuestionType() {
        return dataSet != null ? dataSet.getString("question_type") : "";
    }

    public final String getQuestionContent() {
        return dataSet != null ? dataSet.getString("question_content") : "";
    }

    public final String getOptionId() {
        return dataSet != null ? dataSet.getString("option_id") : "";
    }

    public final String getOptionNo() {
        return dataSet != null ? dataSet.getString("option_no") : "";
    }

    /**
     * The score comes back as the raw column string, not as a number.
     */
    public final String getOptionScore() {
        return dataSet != null ? dataSet.getString("option_score") : "";
    }

    public final String getOptionContent() {
        return dataSet != null ? dataSet.getString("option_content") : "";
    }
}
