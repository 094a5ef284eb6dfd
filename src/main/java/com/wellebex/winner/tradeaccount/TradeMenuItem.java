/*
 * Plain mutable node of the trade menu tree with public fields; children starts null, so a leaf
 * item may have no list at all.
 */
package com.wellebex.winner.tradeaccount;

import java.util.ArrayList;

/**
 * 交易功能配置(trade_function_config)中的一项：功能、二级标签、功能项或功能组
 */
public final class TradeMenuItem {

	public String name;
	public String caption;
	/**
	 * Items are enabled unless a caller sets this false; dateJug and needRefresh start false.
	 */
	public boolean enabled = true;
	public String action;
	public boolean dateJug = false;
	public boolean needRefresh = false;
	public String url;
	public String params;
	public String subFunctionNo;
	public String group;
	public String hint;
	public String icon;
	public ArrayList<TradeMenuItem> children;

	public TradeMenuItem() {
	}
}
