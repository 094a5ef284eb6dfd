/*
 * Animates the LoadingView's tip text by appending the next entry of its dots array to a fixed
 * prefix every 500 ms, rescheduling itself through the view's handler.
 */
package com.wellebex.winner.application.widget;

final class DotsRunnable implements Runnable {

    DotsRunnable(LoadingView view) {
        loadingView = view;
    }

    public final void run() {
        // With three entries the suffix cycles through indices 0, 1, 2, 0. The modulo keeps the
        // index in range, and the array must be non-empty.
        loadingView.tipView.setText((new StringBuilder()).append("\u52A0\u8F7D\u4E2D").append(loadingView.dots[loadingView.dotIndex++ % loadingView.dots.length]).toString());
        if(loadingView.dotIndex >= loadingView.dots.length)
            loadingView.dotIndex = 0;
        loadingView.handler.postDelayed(loadingView.dotRunnable, 500L);
    }

    final LoadingView loadingView;
}
