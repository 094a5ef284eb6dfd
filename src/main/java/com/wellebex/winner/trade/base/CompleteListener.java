/*
 * Callback fired once appropriateness passes, so the order may proceed.
 */
package com.wellebex.winner.trade.base;

public interface CompleteListener {

	/** 表示投资者交易适当性已经通过检查，要进行委托操作;*/
	public void onComplete();
}
