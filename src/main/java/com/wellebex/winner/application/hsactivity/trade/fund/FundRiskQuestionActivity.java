/*
 * Shows a fund risk questionnaire built at run time from the server's question rows. On create,
 * the activity requests the questions with TradeRequests2.queryRiskQuestions, unless the static
 * questionGroups map is already filled, in which case it renders at once. parseQuestions turns a
 * FundRiskQuestionPacket into that map. renderQuestions builds one label and one RadioGroup per
 * question and keeps the groups in radioGroups in question order, with a submit button at the
 * bottom. Replies go to a FundRiskQuestionResponseHandler, and the button goes to a
 * FundRiskQuestionSubmitListener; both are given this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.trade.fund.FundRiskQuestionPacket;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class FundRiskQuestionActivity extends AbstractTradeActivity {
    private LinearLayout container;

    /**
     * The field is static, so the parsed questions outlive this activity and are shared by every
     * instance; keys are question numbers in first-seen order.
     */
    static LinkedHashMap<String, ArrayList<FundRiskQuestionOption>> questionGroups;
    /**
     * Holds one group per rendered question, in the same order as questionGroups.
     */
    ArrayList<RadioGroup> radioGroups;
    Handler handler;

    /**
     * The handler is created in the constructor, so it exists before onWellebexCreate sends the
     * query.
     */
    public FundRiskQuestionActivity() {
        this.radioGroups = new ArrayList();
        this.handler = new FundRiskQuestionResponseHandler(this);
    }

    // Groups the returned options by question number; questions are numbered from 1 in order of appearance
    static void parseQuestions(FundRiskQuestionActivity activity, FundRiskQuestionPacket packet) {
        int rowCount = packet.getRowCount();
        // Each call replaces the whole map rather than adding to it.
        questionGroups = new LinkedHashMap<>();
        int index = 0;
        for (int row = 0; row < rowCount; row++) {
            packet.setIndex(row);
            FundRiskQuestionOption option = new FundRiskQuestionOption(activity);
            String questionNo = packet.getQuestionNo();
            option.questionNo = packet.getQuestionNo();
            option.questionText = packet.getQuestionText();
            option.choiceNo = packet.getChoiceNo();
            option.choiceText = packet.getChoiceText();
            option.choiceScore = packet.getChoiceScore();
            option.paperType = packet.getPaperType();
            option.questionKind = packet.getQuestionKind();
            // Rows of a question already seen take the counter's current value, while a new
            // question increments it first. For rows A, A, B the indexes are "1", "1", "2". In the
            // order A, B, A the third row gets "2", but renderQuestions shows only the first
            // option's index, so A is still labelled 1.
            if (questionGroups.containsKey(questionNo)) {
                ArrayList<FundRiskQuestionOption> options = questionGroups.get(questionNo);
                option.index = String.valueOf(index);
                options.add(option);
                questionGroups.put(questionNo, options);
            } else {
                ArrayList<FundRiskQuestionOption> options = new ArrayList<>();
                index++;
                option.index = String.valueOf(index);
                options.add(option);
                questionGroups.put(questionNo, options);
            }
        }
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fund_risk_question_activity);
        container = (LinearLayout) findViewById(R.id.fund_risk_question_linear);
        // A null map means nothing has been parsed yet, so the questions are fetched; otherwise
        // the cached ones are shown.
        if (questionGroups == null) {
            TradeRequests2.queryRiskQuestions("0", this.handler);
        } else {
            renderQuestions();
        }
    }

    final void renderQuestions() {
        // Does nothing for a null or empty map, so no submit button appears in that case either.
        if (questionGroups != null && questionGroups.size() > 0) {
            // Both lists are cleared first, so a second call rebuilds the screen instead of
            // appending to it.
            radioGroups.clear();
            container.removeAllViews();
            Iterator<String> iterator = questionGroups.keySet().iterator();
            while (iterator.hasNext()) {
                String keyStr = iterator.next();
                ArrayList<FundRiskQuestionOption> options = questionGroups.get(keyStr);
                if (options != null && options.size() > 0) {
                    // The question number and text shown in the label come from the first option
                    // in each list.
                    FundRiskQuestionOption option = options.get(0);
                    TextView textView = new TextView(this);
                    textView.setTextColor(Color.BLACK);
                    textView.setText(option.index + "." + option.questionText);
                    container.addView(textView);
                    RadioGroup radioGroup = new RadioGroup(this);
                    // RadioGroup keeps only its RadioButton children mutually exclusive, so the
                    // CheckBoxes added here can be checked independently.
                    if (option.questionKind.equals("1")) {
                        for (int i = 0; i < options.size(); i++) {
                            // 多项选择
                            option = options.get(i);
                            CheckBox checkBox = new CheckBox(this);
                            checkBox.setTextColor(Color.BLACK);
                            checkBox.setText(option.choiceNo + "." + option.choiceText);
                            // Ids are the option's position within its question, so the same ids
                            // repeat in every group; a selection is identified by its group plus
                            // its position.
                            checkBox.setId(i);
                            radioGroup.addView(checkBox);
                        }
                    } else {
                        for (int i = 0; i < options.size(); i++) {
                            // 反之,用单选按钮
                            option = options.get(i);
                            RadioButton radioButton = new RadioButton(this);
                            radioButton.setTextColor(Color.BLACK);
                            radioButton.setText(option.choiceNo + "." + option.choiceText);
                            radioButton.setId(i);
                            radioGroup.addView(radioButton);
                        }
                    }

                    radioGroups.add(radioGroup);
                    container.addView(radioGroup);
                }
            }
            // The submit button is added last, below every question.
            Button button = new Button(this);
            button.setText("确定");
            button.setOnClickListener(new FundRiskQuestionSubmitListener(this));
            container.addView(button);
        }
    }
}
