/*
 * A worker thread whose run method calls QuickRegisterView.performQuickRegister with the view it
 * was built with.
 */
package com.wellebex.winner.application.hsactivity.register.views;

/**
 * 一键开户线程
 */
final class QuickRegisterThread extends Thread {
    final QuickRegisterView view;

    QuickRegisterThread(QuickRegisterView view){
        this.view = view;
    }

    @Override
    public final void run() {
        QuickRegisterView.performQuickRegister(view);
    }
}
