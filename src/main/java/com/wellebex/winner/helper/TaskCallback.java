/*
 * Callback interface with a single method, run when an asynchronous step completes.
 */
package com.wellebex.winner.helper;

/**
 * 异步处理回调接口
 */
public interface TaskCallback {

	public abstract void onDone();
}
