/*
 * Lazily creates one shared single-thread executor, so every task submitted through it runs one at
 * a time, in submission order.
 */
package com.wellebex.winner.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleExecutor {
	private static ExecutorService executor;
	
	public static ExecutorService getExecutor() {
		if(executor == null) {
			synchronized (SingleExecutor.class) {
				if(executor == null)
					executor = Executors.newSingleThreadExecutor();
			}
		}
		return executor;
	}
}
