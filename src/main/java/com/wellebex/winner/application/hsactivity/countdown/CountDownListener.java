/*
 * Callback that CountDownTimerHelper invokes from onFinish when its countdown ends.
 */
package com.wellebex.winner.application.hsactivity.countdown;

/**
 *
 * 告诉你倒计时结束了
 */
public interface CountDownListener
{
	public void onCountDownFinish();
}
