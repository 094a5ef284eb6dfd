/*
 * Runs a risk questionnaire that is scored on the device. Questions, option marks and level score
 * bands come from the "risk_test_questions" config JSON and are drawn as radio groups.
 * computeScore adds up the marks of the chosen options, and showRiskLevelResult asks the user to
 * accept the level whose [minmark, maxmark] band holds the total; declining opens a list for
 * picking a level by hand. Both paths end in submitRiskLevel. SetLevelResultHandler then reads
 * selectedLevelIndex, scoreText and riskLevelName, so these must be set before the request is
 * sent.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.trade.message.RiskLevelRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.support.PageState;
import com.wellebex.winner.application.hsactivity.trade.base.support.QueryParams;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.TradePage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class STAdequacyQuestionMacs extends AbstractTradeActivity implements
        TradePage
{

    /**
     * Static, so the parsed questions are shared by every instance and outlive the activity; each
     * onWellebexCreate with a non-empty config replaces them.
     */
    private static HashMap<String, ArrayList<QueryParams>> questionOptions;
    /**
     * Holds the question positions "0", "1", ... as strings; they are the keys into
     * questionOptions, in display order.
     */
    private static ArrayList<String> questionIds = new ArrayList();
    private LinearLayout questionContainer;
    /**
     * Holds one group per question that has options, in questionIds order; computeScore relies on
     * that order.
     */
    private ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
    private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    /**
     * Reuses PageState for score bands: pageKey holds the Level code, pageToken the LevelName,
     * pageIndex minmark and pageCount maxmark.
     */
    protected ArrayList<PageState> levels = new ArrayList<PageState>();
    /**
     * -1 means no level is chosen. It is set by ConfirmLevelListener or LevelChoiceListener and
     * read by SubmitLevelListener and SetLevelResultHandler.
     */
    int selectedLevelIndex = -1;
    protected ResponseHandler resultCallback = new SetLevelResultHandler(this);

    public void onWellebexCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.adequacy_question_activity);
        questionContainer = (LinearLayout) findViewById(R.id.ade_question_lin);
        String questionString = AppContext.getInstance().getConfig()
                .getValue("risk_test_questions");
        // With an empty config only a toast is shown and no question views are built.
        if (StringUtils.isEmpty(questionString))
        {
            showToast("问卷信息不存在");
        }
        else
        {
            // Fresh collections replace the shared static ones, so questions from an earlier parse
            // are not mixed in.
            questionIds = new ArrayList();
            questionOptions = new HashMap<String, ArrayList<QueryParams>>();
            // Any JSON error ends parsing here and skips buildQuestionViews; whatever was parsed
            // before the error stays in the static collections.
            try
            {
                JSONObject jsonObject = new JSONObject(questionString);
                JSONArray jsonArray = jsonObject.getJSONArray("Question");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++)
                {
                    ArrayList<QueryParams> options = new ArrayList<QueryParams>();
                    JSONObject item = jsonArray.getJSONObject(i);
                    JSONArray subArray = item.getJSONArray("SelectionContent");
                    int length2 = subArray.length();
                    for (int j = 0; j < length2; j++)
                    {
                        // Each option also carries its question's position and text, so the first
                        // option can supply the heading. setEntrustAmount stores the option text
                        // and setPositionStr stores its mark.
                        QueryParams queryParam = new QueryParams();
                        queryParam.setAccountNo(String.valueOf(i));
                        queryParam.setStockCode(item.getString("QuestionContent"));
                        JSONObject option = subArray.getJSONObject(j);
                        queryParam.setEntrustAmount(option
                                .getString("SelectionContent"));
                        queryParam.setPositionStr(option.getString("mark"));
                        options.add(queryParam);
                    }
                    questionOptions.put(String.valueOf(i), options);
                    if (!questionIds.contains(String.valueOf(i)))
                    {
                        questionIds.add(String.valueOf(i));
                    }
                }
                // Cleared before filling, so the list holds only the bands from this parse.
                levels.clear();
                JSONArray levelArray = jsonObject.getJSONArray("Level_Num");
                int levelCount = levelArray.length();
                for (int i = 0; i < levelCount; i++)
                {
                    JSONObject levelObject = levelArray.getJSONObject(i);
                    PageState state = new PageState();
                    state.setPageKey(levelObject.getString("Level"));
                    state.setPageToken(levelObject.getString("LevelName"));
                    // Both bounds are inclusive when showRiskLevelResult matches a total.
                    state.setPageIndex(levelObject.getInt("minmark"));
                    state.setPageCount(levelObject.getInt("maxmark"));
                    levels.add(state);
                }
                buildQuestionViews();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The account row is hidden whatever the config or parse outcome.
        findViewById(R.id.account_row).setVisibility(View.GONE);
    }

    /**
     * Rebuilds the screen from scratch: one heading and one RadioGroup for each question with
     * options, then a confirm button. Nothing is built when questionOptions is null or empty.
     */
    private void buildQuestionViews()
    {
        if ((questionOptions != null) && (questionOptions.size() > 0))
        {
            radioGroups.clear();
            checkBoxes.clear();
            questionContainer.removeAllViews();
            int length = questionOptions.size();
            for (int i = 0; i < length; i++)
            {
                ArrayList<QueryParams> options = questionOptions
                        .get(questionIds.get(i));
                if ((options != null) && (options.size() > 0))
                {
                    QueryParams queryParam = options.get(0);
                    TextView textView = new TextView(this);
                    textView.setTextColor(Color.BLACK);
                    textView.setText(queryParam.getStockCode());
                    questionContainer.addView(textView);
                    RadioGroup radioGroup = new RadioGroup(this);
                    for (int j = 0; j < options.size(); j++)
                    {
                        queryParam = options.get(j);
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setTextColor(Color.BLACK);
                        radioButton.setText(queryParam.getEntrustAmount());
                        // The id is the option position, so getCheckedRadioButtonId in
                        // computeScore returns an index into options. Ids repeat across groups but
                        // are only read within their own group.
                        radioButton.setId(j);
                        radioGroup.addView(radioButton);
                    }
                    radioGroups.add(radioGroup);
                    questionContainer.addView(radioGroup);
                }
            }
            // Added last, so it sits below every question.
            Button confirmButton = new Button(this);
            confirmButton.setText("确定");
            confirmButton.setOnClickListener(new ConfirmAnswersListener(this));
            questionContainer.addView(confirmButton);
        }
    }

    /**
     * Returns false after a toast at the first unanswered question, and true once the total is
     * handed to showRiskLevelResult.
     */
    protected final boolean computeScore()
    {
        int totalScore = 0;
        // Kept apart from i because a question with no options has no group, so group positions
        // can fall behind question positions.
        int index = 0;
        int length = questionOptions.size();
        for (int i = 0; i < length; i++)
        {
            ArrayList<QueryParams> options = questionOptions
                    .get(questionIds.get(i));
            if ((options != null) && (options.size() > 0))
            {
                options.get(0);
                int answerIndex = radioGroups.get(index).getCheckedRadioButtonId();
                index++;
                if (answerIndex < 0)
                {
                    Toast.makeText(this, "第" + (i + 1) + "题没有选择",
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
                QueryParams queryParam = options.get(answerIndex);
                try
                {
                    // An empty mark adds nothing, and a non-numeric mark is caught and logged
                    // without adding anything. For example, marks "2", "5" and "" give a total of
                    // 7.
                    if (!StringUtils.isEmpty(queryParam.getPositionStr()))
                    {
                        totalScore += Integer.parseInt(queryParam.getPositionStr());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        showRiskLevelResult(totalScore);
        return true;
    }

	/**
	 * The first band with minmark <= total <= maxmark wins; with bands [0,10] and [10,20], a total
	 * of 10 matches the first. If no band matches, no dialog appears.
	 */
	private void showRiskLevelResult(int totalScore) {
		// Reset so a choice left over from an earlier dialog cannot be submitted.
		selectedLevelIndex = -1;
		int levelCount = levels.size();
		for (int i = 0; i < levelCount; i++) {
			PageState state = levels.get(i);
			if (state.getPageIndex() > totalScore
					|| state.getPageCount() < totalScore) {
				continue;
			}
			String levelKey = state.getPageKey();
			String message = "您的得分为: " + totalScore + "分，风险等级为: "
					+ state.getPageToken()
					+ "。您是否认可？（点否直接跳转到设置界面）";
			// Kept for SetLevelResultHandler, which passes them to the next screen; they stay set
			// if the user declines and picks a level by hand.
			scoreText = String.valueOf(totalScore);
			riskLevelName = state.getPageToken();
			// The row index i goes to ConfirmLevelListener so the accepted level can be found
			// again when the reply arrives.
			new AlertDialog.Builder(this)
					.setTitle("风险测评结果")
					.setMessage(message)
					.setPositiveButton("是",
							new ConfirmLevelListener(this, i, levelKey))
					.setNegativeButton("否",
							new CancelResultDialogListener(this)).create()
					.show();
			// Only one result dialog is shown, even when bands overlap.
			break;
		}
	}
    String scoreText;
    String riskLevelName;
    protected final void submitRiskLevel(String levelKey)
    {
	    // SetLevelResultHandler closes the dialog in onSuccess or onFinished.
	    showProgressDialog();
	    RiskLevelRequest request = new RiskLevelRequest();
	    request.setCorpRiskLevel(levelKey);
	    
	    TradeRequests2.sendCommandLogged(request, resultCallback, false);
    }

    protected final void showLevelChoiceDialog()
    {
        // Reset so pressing OK without tapping a row shows SubmitLevelListener's no-level toast.
        selectedLevelIndex = -1;
        int size = levels.size();
        String[] levelKeys = new String[size];
        String[] levelNames = new String[size];
        // Both arrays follow the order of levels, so one list position gives both the code and the
        // name.
        for (int i = 0; i < size; i++)
        {
            levelKeys[i] = levels.get(i).getPageKey();
            levelNames[i] = levels.get(i).getPageToken();
        }
        // A checked item of -1 means no row is preselected.
        new AlertDialog.Builder(this).setTitle("风险等级设置")
                .setSingleChoiceItems(levelNames, -1, new LevelChoiceListener(this))
                .setPositiveButton("确定", new SubmitLevelListener(this, levelKeys))
                .create().show();
    }

    public CharSequence getCustomeTitle()
    {
        return getResources().getString(R.string.adequacy_question);
    }
}
