/*
 * Collects the questionnaire's chosen answers into one batch string and sends it as a
 * RiskEvaluation request. Groups come from the activity's static questionsByGroup map in groupKeys
 * order. Only groups whose first entry has entrust number "0" read a radio group, taken from
 * activity.radioGroups in the same order. The first such group left unanswered stops the submit
 * with a toast. Otherwise a progress dialog is shown and the reply goes to questionnaireCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.wellebex.trade.message.RiskEvaluation;
import com.wellebex.winner.application.hsactivity.trade.base.support.QueryParams;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

final class QuestionnaireSubmitListener implements
        View.OnClickListener {
    final RZDXQuestionnaireActivity activity;

    QuestionnaireSubmitListener(RZDXQuestionnaireActivity rzdxQuestionnaireActivity) {
        activity = rzdxQuestionnaireActivity;
    }

    public final void onClick(View view) {
        String answers = null;
        int radioIndex = 0;
        int groupIndex = 0;
        do {
            // Walks every group in groupKeys order; groupIndex counts groups, radioIndex counts only
            // groups that own a radio group.
            if (groupIndex >= RZDXQuestionnaireActivity.questionsByGroup.size())
                break;
            ArrayList questions = (ArrayList) RZDXQuestionnaireActivity.questionsByGroup
                    .get(RZDXQuestionnaireActivity.groupKeys.get(groupIndex));
            // Empty or missing groups are skipped and do not advance radioIndex.
            if (questions != null && questions.size() > 0) {
                String entrustNo = ((QueryParams) questions.get(0)).getEntrustNo();
                if (entrustNo.equals("0")) {
                    // radioGroups must hold one RadioGroup per "0" group, in the same order,
                    // because radioIndex counts only those groups. Groups whose first entry has
                    // any other entrust number add nothing to the answers.
                    int checkedId = ((RadioGroup) activity.radioGroups.get(radioIndex))
                            .getCheckedRadioButtonId();
                    // A negative id means nothing is checked; the prompt names question groupIndex + 1
                    // and nothing is sent.
                    if (checkedId < 0) {
                        Toast.makeText(
                                activity,
                                (new StringBuilder()).append("第")
                                        .append(groupIndex + 1).append("题没有选择")
                                        .toString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The checked button's id is used directly as an index into the group's list,
                    // so button ids must match list positions; id 2, for example, picks the third
                    // entry.
                    QueryParams queryparams = (QueryParams) questions.get(checkedId);
                    StringBuilder stringbuilder = (new StringBuilder());
                    String prefix;
                    if (answers == null)
                        prefix = "";
                    else
                        prefix = (new StringBuilder()).append(answers).append(";")
                                .toString();
                    // Each answer is accountNo,entrustPrice,positionStr, joined to earlier ones by
                    // a semicolon; two answered groups give "a1,p1,s1;a2,p2,s2".
                    answers = stringbuilder.append(prefix).append(
                            queryparams.getAccountNo()).append(",").append(
                            queryparams.getEntrustPrice()).append(",").append(
                            queryparams.getPositionStr()).toString();
                    radioIndex++;
                } else {
                    entrustNo.equals("1");
                }
            }
            groupIndex++;
        } while (true);
        // When no group had a "0" entry, answers stays null and no request is made.
        if (answers != null) {
            activity.showProgressDialog();
            RiskEvaluation riskevaluation = new RiskEvaluation();
            riskevaluation.setBatchEntrustInfo(answers);
            riskevaluation.setString("paper_type", "o");
            TradeRequests2.sendCommandNoForce(riskevaluation,
                    activity.questionnaireCallback);
        }
    }
}
