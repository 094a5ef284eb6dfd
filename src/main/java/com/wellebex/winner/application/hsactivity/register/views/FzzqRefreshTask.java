/*
 * A Runnable that, when run, tells its FzzqRegisterView to stop waiting by calling notifyStop.
 */
package com.wellebex.winner.application.hsactivity.register.views;

/**
 * 通知界面停止等待
 */
final class FzzqRefreshTask implements Runnable {

    final FzzqRegisterView view;

    FzzqRefreshTask(FzzqRegisterView view){
        this.view = view;
    }

    @Override
    public final void run(){
        view.notifyStop();
    }
}
