/*
 * Defines the hooks an entrust page calls on its business logic. They build the main and extra
 * views, react to view action codes, supply the list query packet and the row field to read,
 * confirm and submit an order, and handle protocol replies.
 */
package com.wellebex.winner.application.hsactivity.trade.base.callback;

import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

/**
 * 委托页面的业务处理: 由菜单项的交易类决定, 委托页面通过它建立视图、响应视图动作、提交委托和处理应答。
 */
public interface BusinessCallback {

	/**
	 * 建立委托主视图, 返回 null 时页面使用默认视图。
	 */
	TradeEntrustMainView onCreateEntrustMain();

	/**
	 * 附加在主视图下方的视图, 没有时返回 null。
	 */
	View onCreateEntrustViews();

	/**
	 * 视图动作, 动作码见 EntrustActionCodes。
	 */
	void onEntrustViewAction(int action);

	/**
	 * 列表查询的请求包, 不需要列表时返回 null。
	 */
	ResponsePacket onListQuery();

	/**
	 * 点击列表行时取值的字段名。
	 */
	String getListParam();

	/**
	 * 提交前的确认信息, 为空时直接提交。
	 */
	String getEntrustConfirmMsg();

	void onSubmit();

	void handleEvent(ProtocolMessage message);

	/**
	 * 是否需要签署电子合同。
	 */
	boolean checkEtcContract();
}
