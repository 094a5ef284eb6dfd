/*
 * Animates the loading text: each run shows the loading label followed by the next dot string,
 * wraps the index back to zero after the last one, and reposts itself on the view's handler 500 ms
 * later.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

final class DotsTicker implements Runnable {
    final LoadingView owner;

    DotsTicker(LoadingView loadingView) {
        owner = loadingView;
    }

    @Override
    public final void run() {
        owner.textView.setText("加载中" + owner.dots[owner.dotIndex++ % owner.dots.length]);
        if (owner.dotIndex >= owner.dots.length) {
            owner.dotIndex = 0;
        }

        owner.handler.postDelayed(owner.dotsTicker, 500);
    }
}
