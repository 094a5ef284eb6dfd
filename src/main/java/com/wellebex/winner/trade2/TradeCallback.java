package com.wellebex.winner.trade2;

import android.app.Activity;

import com.wellebex.winner.model.StockPosition;

/**
 * Hook installed through TradeDispatcher.setListener. isReady reports whether open and close may
 * be called.
 */
public interface TradeCallback {

	public boolean isReady();

	public void init();

	public void release();

	/**
	 * 打开股票交易
	 * @param context
	 * 			当前界面上下文
	 * @param stock
	 * 			待交易股票
	 */
	public void open(Activity context, StockPosition stock);

	/**
	 * 关闭股票交易
	 * @param context
	 * 			当前界面上下文
	 * @param stock
	 * 			待交易股票
	 */
	public void close(Activity context, StockPosition stock);
}
