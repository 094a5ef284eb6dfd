/*
 * Runs on the handler's thread and writes the stored new-share count into countView, doing nothing
 * until createView has set the view.
 */
package com.wellebex.winner.application.hsactivity.home.components;

final class IpoCountUpdater implements Runnable {
    
    final IpoCountCallback callback;
    
    IpoCountUpdater(IpoCountCallback sup) {
        this.callback = sup;
    }
    
    @Override
    public final void run() {
        if (this.callback.owner.countView != null) {
            this.callback.owner.countView.setText("今日有" + this.callback.owner.newStockCount + "只新股可申购");
        }
    }
}
