/*
 * ViewPager that drives its own auto-roll. setup installs the image list, the indicator, the
 * page-change listener and a RollPagerAdapter. startRoll posts AutoScrollTask on the shared
 * handler after a delay, and stopRoll clears that handler. needsReload and resetReload form a
 * one-shot flag that the owner checks before it rebuilds.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.application.items.NoticeNum;

/**
 * Banner pager that rolls to the next image every few seconds. Images are URLs or drawable ids
 * (see RollPagerAdapter); a tap on a page reports its index to the page listener, and the dot
 * indicator follows the selected page.
 */
public class RollViewPager extends ViewPager {

    /** 自动翻页的间隔 */
    private static final long ROLL_DELAY = 4000L;

    final Context context;
    /**
     * Starts empty rather than null, so startRoll can read its length even before setup.
     */
    String[] imageUrls = new String[0];
    int currentIndex = 0;
    final PointF downPoint = new PointF();
    final PointF currentPoint = new PointF();
    long lastTouchTime;
    /**
     * The handler, the task and the touch listener are created by field initialisers, and each
     * holds this pager.
     */
    final Handler handler = new RollHandler(this);
    final Runnable autoScrollTask = new AutoScrollTask(this);
    final View.OnTouchListener touchListener = new RollTouchListener(this);
    PageSelectListener pageListener;
    NoticeNum indicator;
    /** 是否需要重新加载图片 */
    private boolean reload = true;

    public RollViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 设置图片、页码指示和点击回调
     */
    public final void setup(String[] imageUrls, NoticeNum indicator, PageSelectListener pageListener) {
        // A null array becomes empty, which keeps startRoll from posting anything.
        this.imageUrls = imageUrls == null ? new String[0] : imageUrls;
        this.indicator = indicator;
        this.pageListener = pageListener;
        // Resetting to the first page before installing a new adapter keeps the index inside the
        // new image count.
        currentIndex = 0;
        setOnPageChangeListener(new RollPageChangeListener(this));
        setAdapter(new RollPagerAdapter(this));
    }

    /** 开始(或重新开始)自动翻页；没有图片时不翻页 */
    public final void startRoll() {
        // Removing first means repeated calls leave at most one pending roll.
        handler.removeCallbacks(autoScrollTask);
        if (imageUrls.length > 0) {
            handler.postDelayed(autoScrollTask, ROLL_DELAY);
        }
    }

    public final void stopRoll() {
        // Passing null removes every callback and message on this handler, not just the roll task.
        handler.removeCallbacksAndMessages(null);
    }

    public final boolean needsReload() {
        // reload is private and only ever cleared, so this returns true until the first
        // resetReload and false after it.
        return reload;
    }

    public final void resetReload() {
        reload = false;
    }

    public final void refresh() {
        // Before setup there is no adapter, so refresh does nothing.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
