/*
 * Snaps the index strip to whole pages when the finger lifts and passes every other touch event to
 * the component's gesture detector. On release, a fling reported by the detector moves one page in
 * the velocity's direction, clamped to the pages that exist; otherwise the page nearest the
 * current offset is chosen. It then scrolls there, moves the selection between page indicators,
 * stores currentPage and schedules the settle runnable that reloads the visible quotes.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * 指数行情滑动事件
 */
final class IndexTouchListener implements View.OnTouchListener {
    final IndexComponent pager;
    /**
     * Offset the settle runnable compares against; it polls until two reads in a row match.
     */
    int lastScrollX;
    Runnable settleRunnable;

    IndexTouchListener(IndexComponent owner) {
        this.pager = owner;
        this.settleRunnable = new IndexScrollRunnable(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean gesture;
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            int targetPage = pager.currentPage;
            // 如果当前指数图手势处理返回为真
            if (pager.gestureDetector.onTouchEvent(event)) {
                if (pager.velocityX > 0.0F) {// 向右滑动 ，当前页左边一页
                    targetPage = pager.currentPage - 1;
                    if (targetPage < 0) {
                        targetPage = 0;
                    }
                } else if (pager.velocityX < 0.0F) {// 向左滑动，当前页右边一页
                    targetPage = pager.currentPage + 1;
                    if (targetPage >= pager.pageViews.size()) {
                        targetPage--;
                    }
                } else {// 不滑动 还是本页
                    targetPage = pager.currentPage;
                }
            } else {
                this.lastScrollX = pager.scrollView.getScrollX();
                // 当前滚动位置加半屏宽
                int scrollX = lastScrollX + SplashActivity.screenWidth / 2;
                // 获取目标页的索引值
                targetPage = scrollX / SplashActivity.screenWidth;
            }

            // The snap target is stored so the settle runnable's first read differs from it while
            // the smooth scroll is still moving.
            this.lastScrollX = targetPage * SplashActivity.screenWidth;
            pager.scrollView.smoothScrollTo(lastScrollX, pager.scrollView.getScrollY());
            pager.pageViews.get(pager.currentPage).setSelected(false);
            pager.pageViews.get(targetPage).setSelected(true);
            pager.currentPage = (byte) targetPage;

            // 延迟检查滚动是否已停止
            new Handler().postDelayed(settleRunnable, 100);

            // Consuming ACTION_UP keeps the scroll view from running its own fling, which leaves
            // paging to smoothScrollTo.
            gesture = true;
            break;
        default:
            gesture = pager.gestureDetector.onTouchEvent(event);
            break;

        }
        return gesture;
    }
}
