/*
 * Single process-wide IdleTimer whose duration is the "trade_timeinterval" config value. When it
 * expires, it activates the quote store's current account. If the app is in the foreground it then
 * opens LockActivity; otherwise lockPending records that the lock screen was not opened. The
 * finished flag makes onFinish act once per run, and startIfNeeded starts the timer unless the top
 * activity is LoginActivity or LockActivity.
 */
package com.wellebex.winner.application.hsactivity.base.timer;

import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LockActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.helper.StringUtils;

public class LockTimer extends IdleTimer {
	public static LockTimer instance;
	
	public boolean finished;
	
	public static boolean lockPending = false;
	
	/**
	 * Created lazily on the first call, with the check repeated under the class lock.
	 */
	public static LockTimer getInstance() {
		if (instance == null) {
			synchronized(LockTimer.class) {
				if (instance == null) {
					instance = new LockTimer(AppContext.getInstance().getConfig().getIntConfig("trade_timeinterval"));
				}
			}
		}
		return instance;
	}
	
	private LockTimer(long duration) {
		super(duration);
	}
	
	/**刷新存储的依赖数据*/
    public final synchronized void refresh() {
    	// reset cancels any pending countdown and reloads the duration, so a changed config value
    	// takes effect.
    	reset(AppContext.getInstance().getConfig().getIntConfig("trade_timeinterval"));
    	// finished is set before starting, so with a zero duration, where start calls onFinish at
    	// once, nothing happens; startIfNeeded clears it only after start returns.
    	finished = true;
    	if(AppContext.getInstance().getQuoteStore().getCurrentAccount()!=null){
    		startIfNeeded();
    	}
    }
    
    public final void startIfNeeded() {
    	Context context = ActivityStack.getInstance().getTopContext();
    	// A null top context still starts the timer.
    	if (context == null || (!(context instanceof LoginActivity) && !(context instanceof LockActivity))) {
    		start();
    		finished = false;
    	}
    }
    
    /**停定时器*/
    public final void stopTimer() {
    	// Clearing finished lets a later run lock again once started.
    	finished = false;
    	cancel();
    }

	@Override
	public final void onFinish() {
		System.out.println("onFinish............");
		// When finished is already true, this call does nothing.
		if (!finished) {
			finished = true;
			AppContext.getInstance().getQuoteStore().activateCurrentAccount();
			Context context = ActivityStack.getInstance().getTopContext();
			if (StringUtils.isAppOnForeground(context)) {
				if (context != null) {
					Intent intent = new Intent(context, LockActivity.class); 
					intent.putExtra("activity_id", "5-1");
					context.startActivity(intent);
				}
				lockPending = false;
			} else {
				// Records that the lock screen was not opened because the app was not in the
				// foreground.
				lockPending = true;
			}
		}
	}
}
