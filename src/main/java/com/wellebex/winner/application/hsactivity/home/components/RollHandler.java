/*
 * Each message moves the RollViewPager to its currentIndex and calls startRoll again, so the pager
 * advances once for every message that arrives.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.os.Message;

final class RollHandler extends Handler {

    final RollViewPager pager;
    RollHandler(RollViewPager pager) {
        this.pager = pager;
    }

    @Override  
    public final void handleMessage(Message msg) {  
        pager.setCurrentItem(pager.currentIndex);  
        pager.startRoll();
    }  
}
