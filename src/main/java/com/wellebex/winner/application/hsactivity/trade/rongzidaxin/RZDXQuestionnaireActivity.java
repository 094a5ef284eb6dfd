/*
 * Builds a risk-assessment questionnaire form from question rows supplied by the server. On
 * create, if the static questionsByGroup cache is empty, a RiskQuestionnaire request goes to
 * questionnaireCallback; otherwise the cached questions are drawn at once. parseQuestionnaire
 * groups the rows by group id into questionsByGroup, keeps the first-seen group order in
 * groupKeys, and then calls renderQuestions. renderQuestions draws one numbered question per
 * group, as radio buttons for kind "0" or check boxes for kind "1", followed by a confirm button.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.trade.message.RiskQuestionnaire;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.support.QueryParams;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RZDXQuestionnaireActivity extends AbstractTradeActivity{
	
	private LinearLayout container;
	/**
	 * One RadioGroup for each single-choice question, in display order; emptied at the start of
	 * every render.
	 */
	ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
	/**
	 * Every check box of every multiple-choice question, each tagged with its question's
	 * zero-based display index.
	 */
	private ArrayList<CheckBox> checkboxList = new ArrayList<CheckBox>();
	public static String lastMessage = "";
	/**
	 * Static, so the parsed questions outlive this activity; once it is set, later instances skip
	 * the network request and render from it.
	 */
	static HashMap<String,ArrayList<QueryParams>> questionsByGroup;//根据groupid把题目分类
	/**
	 * Group ids in the order they first appeared; entry i is the group shown as question i+1.
	 */
	static ArrayList<String> groupKeys = new ArrayList<String>();//题目组的key
	static String[] allowedCodes = {"1","2","3","5","6"}; 
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.adequacy_question_activity);
		container = (LinearLayout) findViewById(R.id.ade_question_lin);
		// Only an empty cache triggers the server request.
		if (questionsByGroup==null) {
			showProgressDialog();
			//从后台获取风险评估的问题
			groupKeys = null;
			RiskQuestionnaire request = new RiskQuestionnaire();
			request.setOrganFlag("0");
			request.addParam("paper_type", "o");
			// The reply is handled by questionnaireCallback.
			TradeRequests2.sendPacket(request, questionnaireCallback);
		}else{
			renderQuestions();
		}
	}
	
	/**
	 * 画出风险评估问题
	 */
	final void renderQuestions(){
		if (questionsByGroup!=null&&questionsByGroup.size()>0) {
			// Lists and views are cleared so that drawing again does not duplicate questions.
			radioGroups.clear();
			checkboxList.clear();
			container.removeAllViews();
			for (int i = 0; i < questionsByGroup.size(); i++) {
				// The loop runs over questionsByGroup.size() but looks groups up through
				// groupKeys, so both must hold the same ids; parseQuestionnaire adds each new
				// group id to both.
				ArrayList<QueryParams> groupList = questionsByGroup.get(groupKeys.get(i));
				if (groupList!=null&&groupList.size()>0) {
					// All rows of a group are options of one question, so its first row supplies
					// the question text and kind.
					QueryParams query = groupList.get(0);
					String entrustNo = query.getEntrustNo();
					TextView question = new TextView(this);
					question.setTextColor(Color.BLACK);
					// QueryParams fields are reused: stock code holds question text, entrust
					// number the question kind, entrust amount the option text; account number, entrust
					// price and position string hold question number, group id and option number.
					question.setText(String.valueOf(i+1)+"."+query.getStockCode());
					container.addView(question);
					// Kind "0" becomes a single-choice group and kind "1" a list of check boxes;
					// any other kind gets only its title.
					if (entrustNo.equals("0")) {
						RadioGroup radioGroup = new RadioGroup(this);
						for(int j = 0; j < groupList.size(); j++){
							QueryParams groupQuery = groupList.get(j);
							RadioButton radioButton = new RadioButton(this);
							radioButton.setTextColor(Color.BLACK);
							radioButton.setText(groupQuery.getEntrustAmount());
							// Each button's id is its option's zero-based index in groupList, so
							// ids repeat from 0 in every group.
							radioButton.setId(j);
							radioGroup.addView(radioButton);
						}
						radioGroups.add(radioGroup);
						container.addView(radioGroup);
					}else if(entrustNo.equals("1")){
						for(int j = 0; j < groupList.size(); j++){
							QueryParams groupQuery = groupList.get(j);
							CheckBox checkBox = new CheckBox(this);
							checkBox.setText(groupQuery.getEntrustAmount());
							checkBox.setTextColor(Color.BLACK);
							// The tag records which question this box belongs to, because all
							// boxes share one flat list.
							checkBox.setTag(i);
							checkboxList.add(checkBox);
							container.addView(checkBox);
						}
					}
				}
			}
			
			/**
			 * 画出提交按钮
			 */
			Button okButton = new Button(this);
			okButton.setText("确定");
			// The confirm button is added last, below every question.
			okButton.setOnClickListener(new QuestionnaireSubmitListener(this));
			container.addView(okButton);
		}
	}

	/**
	 * 按题目组整理后台返回的问卷，然后画出问题
	 */
	void parseQuestionnaire(RiskQuestionnaire questionnaire) {
		// With no rows, only a toast is shown and the cached questions are left as they were.
		if (questionnaire.getDataSet() != null && questionnaire.getRowCount() > 0) {
			groupKeys = new ArrayList<String>();
			// New containers replace the cache rather than merging with an older one.
			questionsByGroup = new HashMap<String, ArrayList<QueryParams>>();
			int count = questionnaire.getRowCount();
			for (int i = 0; i < count; i++) {
				questionnaire.setIndex(i);
				String groupId = questionnaire.getGroupId();
				String content = questionnaire.getQuestionContent();
				String kind = questionnaire.getQuestionKind();
				String questionNo = questionnaire.getQuestionNo();
				String optionNo = questionnaire.getOptionNo();
				String optionContent = questionnaire.getOptionContent();
				QueryParams query = new QueryParams();
				query.setAccountNo(questionNo);
				query.setEntrustPrice(groupId);
				query.setStockCode(content);
				query.setEntrustNo(kind);
				query.setEntrustAmount(optionContent);
				query.setPositionStr(optionNo);
				// A group id is recorded once, at its first row, which fixes the question order.
				if (!groupKeys.contains(groupId)) {
					groupKeys.add(groupId);
				}
				// Rows with the same group id are added to one list as that question's options, in
				// server order.
				if (questionsByGroup.containsKey(groupId)) {
					ArrayList<QueryParams> qList = questionsByGroup.get(groupId);
					qList.add(query);
					questionsByGroup.put(groupId, qList);
				} else {
					ArrayList<QueryParams> qList = new ArrayList<QueryParams>();
					qList.add(query);
					questionsByGroup.put(groupId, qList);
				}
			}
			// Drawing happens only after both caches have been rebuilt.
			renderQuestions();
		} else {
			Toast.makeText(this, "问卷信息不存在", Toast.LENGTH_SHORT).show();
		}
	}

	int selectedIndex = -1;

	/**
	 * Created when the field initialises and bound to this activity.
	 */
	ResponseHandler questionnaireCallback = new QuestionnaireHandler(this);

	@Override
	public CharSequence getCustomeTitle() {
		return "风险评估答题";
	}
	
}
