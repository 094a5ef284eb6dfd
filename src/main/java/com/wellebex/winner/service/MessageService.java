/*
 * Template for long-running push services. onCreate holds a wake lock, then calls initialize,
 * checkPreconditions, connect and startPush in that order, and stops the service when no
 * connection was made. onDestroy reverses this with disconnect and cleanup, releases the lock and
 * ends the process.
 */
package com.wellebex.winner.service;

import android.app.Service;
import android.content.Context;
import android.os.PowerManager;

public abstract class MessageService extends Service {
	protected Context context;
	protected PowerManager.WakeLock wakeLock;

	@Override
	public void onCreate() {
		super.onCreate();

		PowerManager localPowerManager;
		if (wakeLock == null) {
			localPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
			// Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running; it is acquired without a
			// timeout and held until onDestroy.
			wakeLock = localPowerManager.newWakeLock(1, "push");
		}

		wakeLock.acquire();
		// context must be set before initialize, because subclass initialize methods call system
		// services through it.
		this.context = this;
		initialize();

		boolean checkPreconditions = checkPreconditions();
		boolean connect = false;
		if (checkPreconditions) {

			connect = connect();
			if (connect) {
				startPush();
			}
		}

		// A failed precondition also leaves connect false, so stopSelf runs and onDestroy will
		// still call disconnect and cleanup on a service that never connected.
		if (!connect) {
			stopSelf();
		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		disconnect();
		cleanup();
		this.wakeLock.release();
		// Killing its own pid ends the whole process hosting this service, not just the service.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
    protected abstract boolean checkPreconditions();
    protected abstract boolean connect();
    protected abstract void cleanup();
    protected abstract void disconnect();
    protected abstract void initialize();
    protected abstract void startPush();
}
