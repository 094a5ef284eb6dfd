/*
 * Business hooks for a withdraw-list page. The page sends the query from onCreatePacket, shows a
 * button on each row, calls onSubmit with the row index on a tap, and queries again after a reply
 * carrying getWithdrawFunctionId.
 */
package com.wellebex.winner.application.hsactivity.trade.base.callback;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;

/**
 * 撤单页面的业务处理: 列表查询的请求包、每行的操作按钮、提交与确认信息。
 */
public interface QuoteQueryPageDelegate {

	ResponsePacket onCreatePacket();

	/**
	 * 每行的操作按钮, 返回 null 时页面使用撤单按钮。
	 */
	OptionButtonAdapter onCreateOptionAdapter();

	/**
	 * 按下第 index 行的按钮后提交。
	 */
	void onSubmit(int index);

	/**
	 * 撤单的功能号, 收到该功能号的应答后页面重新查询。
	 */
	int getWithdrawFunctionId();

	String getWithdrawConfirmMsg();

	void handleOtherEvent(ProtocolMessage message);
}
