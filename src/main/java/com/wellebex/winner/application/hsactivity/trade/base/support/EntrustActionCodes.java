/*
 * Holds the integer action codes that entrust views pass to onEntrustViewAction, together with
 * alias names and a sorted table of the thirteen distinct codes. Each alias shares its value with
 * a primary constant, so a switch may use only one name per value. For example, case REFRESH and
 * case FOCUS_CHANGED in the same switch would not compile, because they are duplicate labels.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

/**
 * 委托视图通知页面业务处理的动作码(onEntrustViewAction 的参数)。
 * 动作码从 1 开始连续编号, 按动作码减一即可作为数组下标; 同一动作在不同视图里用过的几个名字取同一个值。
 */
public final class EntrustActionCodes {

	/** 视图建立完成, 填入默认值 */
	public static final int INIT = 1;
	/** 代码变化(输入代码或点选列表行) */
	public static final int CODE_CHANGED = 2;
	/** 刷新 */
	public static final int REFRESH = 3;
	/** 合约变化 */
	public static final int CONTRACT_CHANGED = 4;
	/** 日期变化 */
	public static final int DATE_CHANGED = 5;
	/** 类型变化 */
	public static final int TYPE_CHANGED = 6;
	/** 价格变化 */
	public static final int PRICE_CHANGED = 7;
	/** 查询可用资金 */
	public static final int QUERY_FUNDS = 8;
	/** 下拉框的选择变化 */
	public static final int SELECTION_CHANGED = 9;
	/** 第二个提交按钮(注销、撤销) */
	public static final int SUBMIT_EX = 10;
	/** 标签页切换 */
	public static final int TAB_CHANGED = 11;
	/** 第一项 */
	public static final int PRIMARY = 12;
	/** 第二项 */
	public static final int SECONDARY = 13;

	/**
	 * Callers may use either an alias or the primary name; both are the same compile-time
	 * constant, so LOAD_PENDING, INIT and init all equal 1.
	 */
	public static final int init = INIT;
	public static final int DEFAULTS = INIT;
	public static final int VIEW_INIT = INIT;
	public static final int INIT_VIEW = INIT;
	public static final int VIEW_CREATED = INIT;
	public static final int PENDING_LOAD = INIT;
	public static final int LOAD_PENDING = INIT;
	public static final int COMMAND_TURN_QUERY = INIT;

	public static final int codeChanged = CODE_CHANGED;
	public static final int codeEntered = CODE_CHANGED;
	public static final int BAR_LOAD = CODE_CHANGED;
	public static final int PRODUCT_SELECTED = CODE_CHANGED;
	public static final int NAME_REFRESH = CODE_CHANGED;
	public static final int CODE_QUERIED = CODE_CHANGED;

	public static final int refresh = REFRESH;
	public static final int defaultsApplied = REFRESH;
	public static final int FOCUS_CHANGE = REFRESH;
	public static final int FOCUS_CHANGED = REFRESH;
	public static final int REFRESH_LIST = REFRESH;
	public static final int REFRESH_PRODUCT = REFRESH;

	public static final int contractEntered = CONTRACT_CHANGED;
	public static final int REFRESH_PRICE = CONTRACT_CHANGED;

	public static final int PRICE_QUERY = PRICE_CHANGED;

	public static final int QUERY_STATUS = QUERY_FUNDS;
	public static final int STATUS_QUERY = QUERY_FUNDS;
	public static final int ID_SUBMIT = QUERY_FUNDS;
	public static final int buy = QUERY_FUNDS;

	public static final int ITEM_SELECTED = SELECTION_CHANGED;
	public static final int NAME_CHANGED = SELECTION_CHANGED;
	public static final int SELECT_ACCOUNT = SELECTION_CHANGED;
	public static final int SELECT_PRODUCT = SELECTION_CHANGED;

	public static final int CANCEL_AGREEMENT = SUBMIT_EX;
	public static final int cancel = SUBMIT_EX;
	public static final int AMOUNT_QUERY = SUBMIT_EX;

	public static final int tabChanged = TAB_CHANGED;
	public static final int COMMAND_TURN_DETAIL = TAB_CHANGED;

	/**
	 * VALUES must list every primary code once, in ascending order. With 13 entries, code n sits
	 * at index n - 1; for example, SUBMIT_EX, which is 10, is at index 9. Any new code needs a
	 * matching entry here.
	 */
	private static final int[] VALUES = { INIT, CODE_CHANGED, REFRESH, CONTRACT_CHANGED, DATE_CHANGED, TYPE_CHANGED,
			PRICE_CHANGED, QUERY_FUNDS, SELECTION_CHANGED, SUBMIT_EX, TAB_CHANGED, PRIMARY, SECONDARY };

	/**
	 * Private, so the class stays a constant holder and is never instantiated.
	 */
	private EntrustActionCodes() {
	}

	/**
	 * 全部动作码, 按值从小到大。
	 */
	public static int[] getValues() {
		// Returns a copy so callers cannot change the shared table; each call allocates a new
		// 13-element array.
		return VALUES.clone();
	}

	/**
	 * Gives the same result as getValues, a fresh copy on each call.
	 */
	public static int[] getActionCodes() {
		return getValues();
	}
}
