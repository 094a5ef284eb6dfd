/*
 * Server-driven questionnaire. It fetches questions with RiskQuestionnaire and groups the flat
 * reply rows by question id into the static questionOptions map, keeping their order in
 * questionIds. Each question is drawn as RadioButtons (type "0") or CheckBoxes (type "1"). The
 * static data outlives the activity, so later visits render from it without a new request.
 * AdequacySubmitListener reads the groups and data back to build the answers, and
 * QuestionnaireResultHandler handles the replies to both the fetch and the submission.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.trade.message.RiskQuestionnaire;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.support.QueryParams;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.TradePage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;

public class STAdequacyQuestionnaire extends AbstractTradeActivity implements
        TradePage
{

    static String[] questionIdArray;
    /**
     * Stays null until a non-empty reply has been stored; onWellebexCreate uses that to choose
     * between fetching and rendering.
     */
    static HashMap<String, ArrayList<QueryParams>> questionOptions;
    private LinearLayout questionContainer;
    /**
     * Package-private because AdequacySubmitListener reads it by position. It holds one group per
     * question with options, in questionIds order.
     */
    ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
    private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    /**
     * Holds question ids in order of first appearance in the reply.
     */
    static ArrayList<String> questionIds = new ArrayList();
    ResponseHandler resultCallback = new QuestionnaireResultHandler(this);
    String answerKey;
    String answerValue;
    int selectedIndex = -1;

    public void onWellebexCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.adequacy_question_activity);
        questionContainer = (LinearLayout) findViewById(R.id.ade_question_lin);
        // A request is sent only when nothing is cached; otherwise the stored questions are drawn
        // at once.
        if (questionOptions == null)
        {
            showProgressDialog();
            // fillQuestions creates a new list when the reply arrives.
            questionIds = null;
            ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
            RiskQuestionnaire request = new RiskQuestionnaire();
            // A null or empty organ flag is sent as "0".
            if(TextUtils.isEmpty(session.getOrganFlag())){
            	request.setOrganFlag("0");
            }else{
            	request.setOrganFlag(session.getOrganFlag());
            }
            
            TradeRequests2.sendCommandNoForce(request, resultCallback);
        }
        else
        {
            renderQuestions();
        }
    }

    public CharSequence getCustomeTitle()
    {
        return getResources().getString(R.string.adequacy_question);
    }

    public void finish()
    {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("limit_from_loginactivity", false))
        {
            // setResult has to come before super.finish for the result to reach the caller. It is
            // set only when the intent carries "limit_from_loginactivity" as true.
            setResult(RESULT_OK, getIntent());
        }
        super.finish();
        // Runs on every finish, so the activity is removed from ActivityStack whatever the extra
        // says.
        com.wellebex.winner.application.menu.ActivityStack.getInstance()
                .removeActivity(this);
    }

    /**
     * Clears the lists and views before drawing, so repeated calls do not duplicate questions.
     * Headings are numbered from 1 by position.
     */
    final void renderQuestions()
    {
        if ((questionOptions != null) && (questionOptions.size() > 0))
        {
            radioGroups.clear();
            checkBoxes.clear();
            questionContainer.removeAllViews();
            for (int i = 0; i < questionOptions.size(); i++)
            {
                ArrayList<QueryParams> options = questionOptions
                        .get(questionIds.get(i));
                if ((options != null) && (options.size() > 0))
                {
                    QueryParams queryParam = options.get(0);
                    String questionType = queryParam.getEntrustNo();
                    TextView textView = new TextView(this);
                    textView.setTextColor(Color.BLACK);
                    textView.setText((i + 1) + "." + queryParam.getStockCode());
                    questionContainer.addView(textView);
                    // A RadioGroup only links RadioButtons, so CheckBoxes placed in it can be
                    // checked independently of each other.
                    RadioGroup radioGroup = new RadioGroup(this);
                    // 0：单选题；1：多选题
                    if (questionType.equals("0"))
                    {
                        for (int j = 0; j < options.size(); j++)
                        {
                            queryParam = options.get(j);
                            RadioButton radioButton = new RadioButton(this);
                            radioButton.setTextColor(Color.BLACK);
                            radioButton.setText(queryParam.getEntrustAmount());
                            // The id is the option position; AdequacySubmitListener uses it as an
                            // index into the options list.
                            radioButton.setId(j);
                            radioGroup.addView(radioButton);
                        }
                    }
                    else if (questionType.equals("1"))
                    {
                        for (int j = 0; j < options.size(); j++)
                        {
                            queryParam = options.get(j);
                            CheckBox checkBox = new CheckBox(this);
                            checkBox.setText(queryParam.getEntrustAmount());
                            checkBox.setTextColor(Color.BLACK);
                            checkBox.setId(j);
                            checkBoxes.add(checkBox);
                            radioGroup.addView(checkBox);
                        }
                    }
                    // A group is added for every question with options, whatever its type; a
                    // question of any other type gets an empty group.
                    radioGroups.add(radioGroup);
                    questionContainer.addView(radioGroup);
                }
            }
            Button confirmButton = new Button(this);
            confirmButton.setText("确定");
            confirmButton.setBackgroundColor(Color.RED);
            confirmButton.setOnClickListener(new AdequacySubmitListener(this));
            questionContainer.addView(confirmButton);
        }
    }

    /**
     * Turns a reply of one row per option into the static structures and redraws the views. For
     * example, rows (q7,a), (q7,b), (q9,a) give questionIds [q7, q9] and questionOptions
     * {q7:[a,b], q9:[a]}. An empty or missing data set only shows a toast, and any cached
     * questions are left as they were.
     */
    static void fillQuestions(STAdequacyQuestionnaire questionnaire, RiskQuestionnaire response)
    {
        if ((response.getDataSet() != null) && (response.getRowCount() > 0))
        {
            questionIds = new ArrayList<String>();
            questionOptions = new HashMap<String, ArrayList<QueryParams>>();
            int rowCount = response.getRowCount();
            for (int i = 0; i < rowCount; i++)
            {
                // The row index has to be set before the getters, which read the current row.
                response.setRowIndex(i);
                String questionId = response.getQuestionId();
                String questionContent = response.getQuestionContent();
                String questionType = response.getQuestionType();
                String optionId = response.getOptionId();
                String optionScore = response.getOptionScore();
                String optionContent = response.getOptionContent();
                // Field mapping: entrustPrice holds the option id, accountNo the question id,
                // stockCode the question text, entrustNo the type, entrustAmount the option text,
                // and positionStr the score.
                QueryParams queryParam = new QueryParams();
                queryParam.setEntrustPrice(optionId);
                queryParam.setAccountNo(questionId);
                queryParam.setStockCode(questionContent);
                queryParam.setEntrustNo(questionType);
                queryParam.setEntrustAmount(optionContent);
                queryParam.setPositionStr(optionScore);
                if (!questionIds.contains(questionId))
                {
                    questionIds.add(questionId);
                }
                if (questionOptions.containsKey(questionId))
                {
                    ArrayList<QueryParams> options = questionOptions.get(questionId);
                    options.add(queryParam);
                    questionOptions.put(questionId, options);
                }
                else
                {
                    ArrayList<QueryParams> options = new ArrayList<QueryParams>();
                    options.add(queryParam);
                    questionOptions.put(questionId, options);
                }
            }
            questionnaire.renderQuestions();
        }
        else
        {
            Toast.makeText(questionnaire, "问卷信息不存在", Toast.LENGTH_SHORT).show();
        }
    }
}
