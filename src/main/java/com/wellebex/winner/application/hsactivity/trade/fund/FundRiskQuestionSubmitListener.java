/*
 * Collects the questionnaire answers and submits them. It walks the question groups in key order
 * alongside the activity's radio groups and appends each chosen option as a record. At the first
 * unanswered question it stops with a toast. Only when every non-empty group has an answer does it
 * show progress and send the whole string to the activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import com.wellebex.winner.network.TradeRequests2;

final class FundRiskQuestionSubmitListener implements View.OnClickListener{
	final FundRiskQuestionActivity activity;
	
	FundRiskQuestionSubmitListener(FundRiskQuestionActivity fundRiskQuestionActivity){
		this.activity = fundRiskQuestionActivity;
	}

	@Override
	public final void onClick(View v)
	{
        // Each record is paperType,questionNo,questionKind,choiceNo,choiceText,choiceScore
        // followed by ";". For example, two checked boxes on one question give two records back to
        // back.
        StringBuffer answers = new StringBuffer();
        Iterator<String> questionKeys = FundRiskQuestionActivity.questionGroups.keySet().iterator();
        // `groupIndex` counts only non-empty groups. `radioGroups` must therefore hold one view
        // per non-empty group, in the order the keys are iterated.
        int groupIndex = 0;
        while(questionKeys.hasNext())
        {
            ArrayList<FundRiskQuestionOption> list = FundRiskQuestionActivity.questionGroups.get(questionKeys.next());
            // Empty or missing groups are skipped without advancing `groupIndex`.
            if(list == null || list.size() <= 0)
                continue;
            FundRiskQuestionOption firstOption = list.get(0);
            int nextIndex = groupIndex + 1;
            RadioGroup group = activity.radioGroups.get(groupIndex);
            // Kind "1" is multi-choice: every child of the group must be a CheckBox, or the cast
            // throws, and each checked box adds a record.
            if(firstOption.questionKind.equals("1"))
            {
                int childCount = group.getChildCount();
                boolean anyChecked = false;
                for(int k = 0; k < childCount; k++)
                {
                    CheckBox checkBox = (CheckBox)group.getChildAt(k);
                    if(checkBox.isChecked())
                    {
                        int optionId = checkBox.getId();
                        // A checkbox id is used as a position in the option list, so ids must
                        // follow option order starting at 0. A checked box with a negative id
                        // counts as answered but adds no record.
                        if(optionId >= 0)
                        {
                            firstOption = list.get(optionId);
                            answers.append(firstOption.paperType);
                            answers.append(",");
                            answers.append(firstOption.questionNo);
                            answers.append(",");
                            answers.append(firstOption.questionKind);
                            answers.append(",");
                            answers.append(firstOption.choiceNo);
                            answers.append(",");
                            answers.append(firstOption.choiceText);
                            answers.append(",");
                            answers.append(firstOption.choiceScore);
                            answers.append(";");
                        }
                        anyChecked = true;
                    }
                }

                if(anyChecked)
                {
                    groupIndex = nextIndex;
                    continue;
                }
                // `firstOption` is still the group's first option here, because it is only
                // reassigned for checked boxes, so the toast shows that question's index.
                Toast.makeText(activity, "第" + firstOption.index + "题没有选择", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // `getCheckedRadioButtonId` returns -1 when nothing is selected. A selected id is
                // again used as a position in the option list.
                int checkedId = group.getCheckedRadioButtonId();
                if(checkedId >= 0)
                {
                    FundRiskQuestionOption checkedOption = list.get(checkedId);
                    answers.append(checkedOption.paperType);
                    answers.append(",");
                    answers.append(checkedOption.questionNo);
                    answers.append(",");
                    answers.append(checkedOption.questionKind);
                    answers.append(",");
                    answers.append(checkedOption.choiceNo);
                    answers.append(",");
                    answers.append(checkedOption.choiceText);
                    answers.append(",");
                    answers.append(checkedOption.choiceScore);
                    answers.append(";");
                    groupIndex = nextIndex;
                    continue;
                }
                Toast.makeText(activity, "第" + firstOption.index + "题没有选择", Toast.LENGTH_SHORT).show();
            }
            // Reached only after a toast, so a single unanswered question cancels the whole
            // submission and nothing is sent.
            return;
        }
        activity.showProgressDialog();
        TradeRequests2.submitRiskAnswers(answers.toString(), activity.handler);
	}
}
