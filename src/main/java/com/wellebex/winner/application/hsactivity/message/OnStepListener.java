/*
 * Callback for moving between message details; the plus and minus listeners pass 1 and -1.
 */
package com.wellebex.winner.application.hsactivity.message;

/** 
 * 文件说明 当消息详情页跳转时触发
 *
 */
public interface OnStepListener {
	public void onStep(int step);
}
