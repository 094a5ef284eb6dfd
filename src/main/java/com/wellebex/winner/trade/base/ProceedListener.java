/*
 * Called when the user chooses to continue past a risk-match dialog.
 */
package com.wellebex.winner.trade.base;

public interface ProceedListener {
	
	/** 函数功能：表示已正确输入风险匹配流程，继续委托操作;*/
	public void onProceed();
}
