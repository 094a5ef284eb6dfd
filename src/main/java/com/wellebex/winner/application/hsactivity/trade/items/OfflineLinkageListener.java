/*
 * Callback contract for a stock lookup: onResult receives the returned request, and onFinished
 * signals completion.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.request.StockQueryRequest;

public interface OfflineLinkageListener {
		/**
		 * 请求完成后执行的操作
		 */
		void onFinished();

		/**
		 * 请求返回后执行的操作
		 */
		void onResult(StockQueryRequest result);
}
