/*
 * Keeps one cached thread pool behind a lazily built, synchronized singleton. shutdown interrupts
 * the pool's running tasks and drops the instance, so the next getInstance starts a new pool.
 */
package com.wellebex.a.c.a.support;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide worker pool of the connection layer: closes sockets, runs site probes and hands
 * results to handlers off the caller's thread.
 */
public final class ThreadManager {
	private static ThreadManager instance = null;

	/**
	 * A cached pool makes threads on demand and reuses idle ones, so all site probes can run at
	 * once.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();

	private ThreadManager() {
	}

	public static synchronized ThreadManager getInstance() {
		if (instance == null) {
			instance = new ThreadManager();
		}
		return instance;
	}

	/**
	 * Stops the pool; a later getInstance builds a new one.
	 */
	public static synchronized void shutdown() {
		if (instance != null) {
			instance.executor.shutdownNow();
			instance = null;
		}
	}

	public final void execute(Runnable task) {
		// A caller still holding an instance after shutdown gets RejectedExecutionException here.
		this.executor.execute(task);
	}

	/**
	 * Delivers a response to the handler from a pool thread, as a Message whose obj is the
	 * response.
	 */
	public final void postResult(final Handler handler, final ProtocolMessage result) {
		execute(new Runnable() {
			@Override
			public void run() {
				if (handler != null) {
					// Only obj is set and what stays 0, so the handler tells results apart by obj
					// alone.
					Message message = new Message();
					message.obj = result;
					handler.sendMessage(message);
				}
			}
		});
	}
}
