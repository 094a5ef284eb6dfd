/*
 * Passes each received entrust result message to the LOF fund screen by wrapping it in a
 * LofFundResultTask that runs on that screen's UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.os.Handler;
import android.os.Message;

/**
 * 委托提交、查询结果的处理。由于会更新UI，故要放在“主线程”运行。
 */
final class ActivityHandler extends Handler
{
	/** “LOF基金”界面，接收到消息时，通知它 */
	final LofFundBaseActivity activity;

	/**
	 * 创建一个对象处理委托提交、查询结果的处理
	 * 
	 * @param activity
	 */
	ActivityHandler(LofFundBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		activity.runOnUiThread(new LofFundResultTask(this, msg));
	}
}
