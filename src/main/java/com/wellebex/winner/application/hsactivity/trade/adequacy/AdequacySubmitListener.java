/*
 * Gathers the answers picked on an STAdequacyQuestionnaire screen and sends them in a
 * RiskEvaluation, whose reply goes to the activity's resultCallback; it stops with a toast at the
 * first unanswered question. Questions are visited in the order of the static questionIds list,
 * and each handled question takes the next RadioGroup from the activity's radioGroups list. The
 * type in the first option's entrust-no field decides how the group is read: "0" reads the checked
 * RadioButton, and "1" reads every checked CheckBox.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.wellebex.trade.message.RiskEvaluation;
import com.wellebex.winner.application.hsactivity.trade.base.support.QueryParams;
import com.wellebex.winner.network.TradeRequests2;
import java.util.ArrayList;

/**
 * Click listener for questionnaire submission.
 */
final class AdequacySubmitListener implements View.OnClickListener {
    /**
     * Supplies the view list, the toast context and the progress dialog; the question data is read
     * from static fields of its class.
     */
    final STAdequacyQuestionnaire questionnaire;

    AdequacySubmitListener(STAdequacyQuestionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    @Override
    public final void onClick(View v) {
        ArrayList subQuestions;
        int subCount;
        CheckBox checkBox;
        int optionId;
        QueryParams params;
        // Stays null until the first option is appended, and is also the flag checked before
        // sending. Each option adds "questionId,optionId,score", and the options are joined by
        // ";". For example, option 2 (score 5) of question 3 followed by option 1 (score 0) of
        // question 4 gives "3,2,5;4,1,0".
        String answers = null;
        // Position in radioGroups, advanced only when a type "0" or "1" question takes a group.
        int subQuestionCount = 0;
        for (int idx = 0; idx < STAdequacyQuestionnaire.questionOptions.size(); idx++) {
            subQuestions = (ArrayList) STAdequacyQuestionnaire.questionOptions.get(STAdequacyQuestionnaire.questionIds.get(idx));
            if (subQuestions != null && subQuestions.size() > 0) {
                String qType = ((QueryParams) subQuestions.get(0)).getEntrustNo();
                if (qType.equals("0")) {
                    // renderQuestions set each RadioButton's id to its option position, so the
                    // checked id indexes subQuestions directly; it is -1 when nothing is checked.
                    int selectedId = ((RadioGroup) questionnaire.radioGroups.get(subQuestionCount++)).getCheckedRadioButtonId();
                    if (selectedId >= 0) {
                        QueryParams option = (QueryParams) subQuestions.get(selectedId);
                        answers = (answers != null ? answers + ";" : "") + option.getAccountNo() + "," + option.getEntrustPrice() + "," + option.getPositionStr();
                    } else {
                        // The toast includes idx + 1, the 1-based question position; returning
                        // here means nothing is sent.
                        Toast.makeText(questionnaire, "\u7b2c" + (idx + 1) + "\u9898\u6ca1\u6709\u9009\u62e9", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (qType.equals("1")) {
                    RadioGroup checkGroup = (RadioGroup) questionnaire.radioGroups.get(subQuestionCount++);
                    subCount = checkGroup.getChildCount();
                    boolean hasSelected = false;
                    // Every checked box appends its own entry, so a multiple-choice question can
                    // add several ";"-separated items.
                    for (int ci = 0; ci < subCount; ci++) {
                        checkBox = (CheckBox) checkGroup.getChildAt(ci);
                        if (checkBox.isChecked()) {
                            hasSelected = true;
                            optionId = checkBox.getId();
                            if (optionId >= 0) {
                                params = (QueryParams) subQuestions.get(optionId);
                                answers = (answers != null ? answers + ";" : "") + params.getAccountNo() + "," + params.getEntrustPrice() + "," + params.getPositionStr();
                            }
                        }
                    }
                    if (!hasSelected) {
                        Toast.makeText(questionnaire, "\u7b2c" + (idx + 1) + "\u9898\u6ca1\u6709\u9009\u62e9", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        // If no question of a handled type had options, answers is still null and nothing is sent.
        if (answers != null) {
            // QuestionnaireResultHandler closes this dialog in onSuccess or onFinished.
            questionnaire.showProgressDialog();
            RiskEvaluation eval = new RiskEvaluation();
            eval.setAnswers(answers);
            TradeRequests2.sendCommandNoForce(eval, questionnaire.resultCallback);
        }
    }
}
