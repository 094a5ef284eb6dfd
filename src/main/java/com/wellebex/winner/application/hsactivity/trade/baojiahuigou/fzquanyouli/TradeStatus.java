/*
 * Single-value enum whose label is the text shown for the normal status.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

/**
 * 代理登记的触发状态，label 为状态行显示的文字（与 cbpagentacct_status 的显示一致："0" 为正常）。
 */
enum TradeStatus {
	normal("正常");

	final String label;

	TradeStatus(String label) {
		this.label = label;
	}
}
