package com.wellebex.winner.application.hsactivity.quote.main.view;

/**
 * 刷新回调
 */
public interface RefreshCallback {
	/**
	 * 更新
	 */
	void onUpdate();
}
