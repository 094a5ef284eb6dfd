/*
 * A Runnable that keeps a reference to a FzzqRegisterView and does nothing when run.
 */
package com.wellebex.winner.application.hsactivity.register.views;

/**
 * 空任务，不执行任何操作
 */
final class FzzqEmptyTask implements Runnable {
    final FzzqRegisterView view;

    FzzqEmptyTask(FzzqRegisterView view){
        this.view = view;
    }

    @Override
    public final void run(){
    }
}
