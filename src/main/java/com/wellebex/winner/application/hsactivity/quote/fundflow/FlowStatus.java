package com.wellebex.winner.application.hsactivity.quote.fundflow;

/**
 * Two states only.
 */
public enum  FlowStatus {
	/**
	 * {@link #NORMAL} 正常状态
	 * {@link #ABNORMAL} 异常状态
	 */
	NORMAL, ABNORMAL
}
