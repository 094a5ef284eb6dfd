/*
 * Plain holder for the fields of one questionnaire option, all stored as strings and tied to the
 * FundRiskQuestionActivity given at construction. Every field starts as null and is set after
 * construction.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

/**
 * One answer option of a risk questionnaire question, as read from a FundRiskQuestionPacket row.
 */
final class FundRiskQuestionOption {
	final FundRiskQuestionActivity activity;
	// 问题编号
	String questionNo;
	// 问题内容
	String questionText;
	// 选项编号
	String choiceNo;
	// 选项内容
	String choiceText;
	// 选项分值
	String choiceScore;
	// 问卷类别
	String paperType;
	// 问题类型，"1" 为多选
	String questionKind;
	// 显示的题号
	String index;

	FundRiskQuestionOption(FundRiskQuestionActivity activity) {
		this.activity = activity;
	}
}
