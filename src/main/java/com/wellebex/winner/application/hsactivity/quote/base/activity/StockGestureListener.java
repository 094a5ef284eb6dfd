/*
 * Turns horizontal scrolls on a stock screen into page switches along the activity's page ring. A
 * scroll counts only when the activity allows switching, 500 ms have passed since the last switch,
 * and the motion is mostly horizontal. It then opens the next or previous page and stamps the
 * shared switch time.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class StockGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AbstractStockActivity activity;
    /**
     * 有效的滑动距离（单位：象素）
     */
    private float swipeThreshold = 30;
    /**
     * 竖向的滑动临界值（单位：象素）
     */
    private float verticalLimit = 10;
    /**
     * 斜向的滑动临界值（单位：象素）
     */
    private float diagonalLimit = 120;

    StockGestureListener(AbstractStockActivity abstractstockactivity) {
        super();
        activity = abstractstockactivity;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                  float distanceX, float distanceY) { // 分析屏幕的滚动
        boolean result = false;
        if (!activity.canSwitchStock()) {
            return result;
        }
        // lastSwitchTime is static, so this 500 ms guard spans every stock screen and stops one
        // continuing drag from firing repeated switches.
        if (System.currentTimeMillis() - AbstractStockActivity.lastSwitchTime < 500) {
            return result;
        }

        if (Math.abs(distanceX) < Math.abs(distanceY)) {
            return result;// 去除竖向的大范围滑动操作引发的翻页问题
        }

        // A diagonal step is dropped when the vertical part exceeds 10 px and the two sizes differ
        // by under 120 px: dx 50 and dy 20 give |50 - 20| = 30 < 120 and are ignored, while dx 50
        // and dy 5 pass.
        if (Math.abs(distanceY) > verticalLimit
                && Math.abs(Math.abs(distanceX) - Math.abs(distanceY)) < diagonalLimit) {// 最大小化斜向的大范围滑动操作引发的翻页问题
            return result;
        }
        // 分析屏幕的滚动
        boolean right = distanceX > swipeThreshold;
        // distanceX is the previous x minus the current x, so a positive value means the finger
        // moved left; only steps beyond 30 px either way count.
        boolean left = distanceX < -swipeThreshold;
        if (right) {
            // 使用右边界滑动到屏幕时的消息监听
            if (activity.getPrevStockId() != null) {
                // 横屏时不通过滑动跳转到首个页面
                if (activity.getNextStockId() != null
                        && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape a swipe is dropped when the next page would be 1-6-1, so it
                    // cannot wrap back to the first page.
                    if (activity.getNextStockId().equals("1-6-1")) {
                        return result;
                    }
                }
                System.err.println("right " + distanceX + " y: " + distanceY);
                activity.openRightPage();
                AbstractStockActivity.lastSwitchTime = System.currentTimeMillis();
                result = true;
            }
        } else if (left) {
            // 使用左边界滑动到屏幕时的消息监听
            if (activity.getNextStockId() != null) {
                // 横屏时不通过滑动跳转到首个页面
                if (activity.getPrevStockId() != null
                        && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Mirror rule: in landscape a swipe is dropped when the previous page would be
                    // 1-6-1.
                    if (activity.getPrevStockId().equals("1-6-1")) {
                        return result;
                    }
                }
                System.err.println("left " + distanceX + " y: " + distanceY);
                activity.openLeftPage();
                AbstractStockActivity.lastSwitchTime = System.currentTimeMillis();
                result = true;
            }
        }
        return result;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                 float velocityX, float velocityY) {
        // The default handler returns false, so flings are never consumed.
        return super.onFling(e1, e1, velocityX, velocityX);
    }
}
