/*
 * Relays each submitted stock code text, unchanged, to the LOF fund screen's onStockCodeChanged so
 * the screen can update its other fields.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

/**
 * 接收“股票代码改变”的消息，通知界面更新其他项目。
 */
final class MessageForwarder implements TextSubmitListener
{
	/** “LOF基金”界面，接收到消息时，通知它 */
	final LofFundBaseActivity activity;

	MessageForwarder(LofFundBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTextSubmit(CharSequence param)
	{
		activity.onStockCodeChanged(param);
	}
}
