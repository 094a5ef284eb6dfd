/*
 * A plain holder filled field by field from one reply row. All fields are package-private strings
 * without defaults, except children, which starts as an empty list so that sub-motions can be
 * added without a null check.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.ArrayList;

/**
 * One vote motion row of the net-vote reply; rows whose motion number shares the same integer
 * part are kept as children of the first one.
 */
public class NetVoteInfo {
	// 议案编号的整数部分，分组用
	String motionId;
	// 议案编号
	String voteMotion;
	String initDate;
	// 议案内容
	String voteInfo;
	// 投票类型，"0" 为选择投票，其余为数量投票
	String voteType;
	String numControl;
	String enRefcode;
	String voteRelation;
	String meetingSeq;
	String meetingName;
	String positionStr;
	// 子议案
	ArrayList<NetVoteInfo> children = new ArrayList<NetVoteInfo>();
}
