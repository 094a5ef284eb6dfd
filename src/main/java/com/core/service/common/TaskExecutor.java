/*
 * Holds one shared cached thread pool; init creates or recreates it and execute hands tasks to it.
 */
package com.core.service.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共的后台任务执行器，init 之后由 execute 提交任务
 */
public final class TaskExecutor {

	private static ExecutorService executor = null;

	private TaskExecutor() {
	}

	/**
	 * 创建执行器；已创建且未关闭时不重复创建
	 */
	public static synchronized void init() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newCachedThreadPool();
		}
	}

	public static synchronized void execute(Runnable task) {
		// Calling before init leaves executor null and throws NullPointerException.
		executor.execute(task);
	}
}
