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
        StringBuffer localStringBuffer = new StringBuffer();
        // The groups are walked in map key order, and that order must match the order of
        // radioGroups, or answers land under the wrong question.
        Iterator localIterator = FundRiskQuestionActivity.questionGroups.keySet().iterator();
        int groupIndex = 0;
        while(localIterator.hasNext())
        {
            ArrayList<FundRiskQuestionOption> list = (ArrayList<FundRiskQuestionOption>) FundRiskQuestionActivity.questionGroups.get(localIterator.next());
            if(list == null || list.size() <= 0)
                continue;
            FundRiskQuestionOption firstOption = list.get(0);
            ArrayList<RadioGroup> arrayList = activity.radioGroups;
            int nextIndex = groupIndex + 1;
            RadioGroup localRadioGroup = (RadioGroup)arrayList.get(groupIndex);
            // A multiSelectFlag of "1" means the group holds CheckBoxes. Their view ids double as
            // indexes into the option list.
            if(firstOption.questionKind.equals("1"))
            {
                int childCount = localRadioGroup.getChildCount();
                boolean anyChecked = false;
                for(int k = 0; k < childCount; k++)
                {
                    CheckBox checkBox = (CheckBox)localRadioGroup.getChildAt(k);
                    if(checkBox.isChecked())
                    {
                        int optionId = checkBox.getId();
                        // Each chosen option is added as
                        // "paperCode,questionId,questionType,answerId,answerText,score;". For
                        // example, two answers give "P,1,0,A,x,5;P,2,0,B,y,3;".
                        if(optionId >= 0)
                        {
                            firstOption = list.get(optionId);
                            localStringBuffer.append(firstOption.paperType);
                            localStringBuffer.append(",");
                            localStringBuffer.append(firstOption.questionNo);
                            localStringBuffer.append(",");
                            localStringBuffer.append(firstOption.questionKind);
                            localStringBuffer.append(",");
                            localStringBuffer.append(firstOption.quChoice);
                            localStringBuffer.append(",");
                            localStringBuffer.append(firstOption.choiceText);
                            localStringBuffer.append(",");
                            localStringBuffer.append(firstOption.choiceScore);
                            localStringBuffer.append(";");
                        }
                        anyChecked = true;
                    }
                }

                if(anyChecked)
                {
                    groupIndex = nextIndex;
                    continue;
                }
                // When nothing is checked, the toast names the question and the method returns
                // without sending anything.
                Toast.makeText(activity, (new StringBuilder("第")).append(firstOption.index).append("题没有选择").toString(), 0).show();
            }
            else
            {
                int checkedId = localRadioGroup.getCheckedRadioButtonId();
                if(checkedId >= 0)
                {
                    // The checked RadioButton id is used as the index into the option list, so ids
                    // must be 0-based option positions.
                    FundRiskQuestionOption checkedOption = list.get(checkedId);
                    localStringBuffer.append(checkedOption.paperType);
                    localStringBuffer.append(",");
                    localStringBuffer.append(checkedOption.questionNo);
                    localStringBuffer.append(",");
                    localStringBuffer.append(checkedOption.questionKind);
                    localStringBuffer.append(",");
                    localStringBuffer.append(checkedOption.quChoice);
                    localStringBuffer.append(",");
                    localStringBuffer.append(checkedOption.choiceText);
                    localStringBuffer.append(",");
                    localStringBuffer.append(checkedOption.choiceScore);
                    localStringBuffer.append(";");
                    groupIndex = nextIndex;
                    continue;
                }
                Toast.makeText(activity, (new StringBuilder("第")).append(firstOption.index).append("题没有选择").toString(), 0).show();
            }
            return;
        }
        // The request is sent only when every non-empty group has an answer.
        activity.showProgressDialog();
        TradeRequests2.queryFundBrief(localStringBuffer.toString(), activity.handler);
	}
}
