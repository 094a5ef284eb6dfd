package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.wellebex.trade.message.RiskEvaluation;
import com.wellebex.winner.application.hsactivity.trade.base.support.QueryParams;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

/**
 * Click handler for the questionnaire submit button; gathers one chosen answer per group and sends
 * them in one risk evaluation request.
 */
final class QuestionnaireSubmitListener implements
        View.OnClickListener {
    final RZDXQuestionnaireActivity activity;

    QuestionnaireSubmitListener(RZDXQuestionnaireActivity rzdxQuestionnaireActivity) {
        activity = rzdxQuestionnaireActivity;
    }

    public final void onClick(View view) {
        String s = null;
        int i = 0;
        int j = 0;
        do {
            // Walks every group in groupKeys order; j counts groups, i counts only groups that own
            // a radio group.
            if (j >= RZDXQuestionnaireActivity.questionsByGroup.size())
                break;
            ArrayList arraylist = (ArrayList) RZDXQuestionnaireActivity.questionsByGroup
                    .get(RZDXQuestionnaireActivity.groupKeys.get(j));
            // Empty or missing groups are skipped and do not advance i.
            if (arraylist != null && arraylist.size() > 0) {
                String s1 = ((QueryParams) arraylist.get(0)).getEntrustNo();
                // Only groups whose first entry has entrust number "0" are answered by a radio
                // group; "1" groups add nothing.
                if (s1.equals("0")) {
                    // The checked id is used as an index into the group's list, so radio button
                    // ids must match list positions.
                    int k = ((RadioGroup) activity.radioGroups.get(i))
                            .getCheckedRadioButtonId();
                    // A negative id means nothing is checked; the prompt names question j + 1 and
                    // nothing is sent.
                    if (k < 0) {
                        Toast.makeText(
                                activity,
                                (new StringBuilder()).append("第")
                                        .append(j + 1).append("题没有选择")
                                        .toString(), 0).show();
                        return;
                    }
                    QueryParams queryparams = (QueryParams) arraylist.get(k);
                    StringBuilder stringbuilder = (new StringBuilder());
                    String s2;
                    // Answers are joined with ";" and each answer's three fields with ",", e.g.
                    // "a,b,c;d,e,f".
                    if (s == null)
                        s2 = "";
                    else
                        s2 = (new StringBuilder()).append(s).append(";")
                                .toString();
                    s = stringbuilder.append(s2).append(
                            queryparams.getAccountNo()).append(",").append(
                            queryparams.getEntrustPrice()).append(",").append(
                            queryparams.getPositionStr()).toString();
                    i++;
                } else {
                    s1.equals("1");
                }
            }
            j++;
        } while (true);
        // When no group had a "0" entry, s stays null and no request is made.
        if (s != null) {
            activity.showProgressDialog();
            RiskEvaluation riskevaluation = new RiskEvaluation();
            riskevaluation.setBatchEntrustInfo(s);
            riskevaluation.setString("paper_type", "o");
            TradeRequests2.sendCommandNoForce(riskevaluation,
                    activity.questionnaireCallback);
        }
    }
}
