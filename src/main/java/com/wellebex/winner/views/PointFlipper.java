/*
 * Builds a vertical layout with a ViewFlipper above a row of dot images, one page and one dot per
 * adapter item. setAdapter registers a DataSetObserver so any adapter change calls refresh, which
 * rebuilds all pages and dots and keeps the shown index where it can. Touches go through a
 * GestureDetector: a mostly horizontal fling flips the page and moves the highlighted dot, and
 * onInterceptTouchEvent takes the gesture from child views once a fling is recognized. An optional
 * text color is applied to every TextView in each page.
 */
package com.wellebex.winner.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.winner.trades.R;

/**
 * 翻页视图：适配器的每一项占一页，左右滑动翻页，下方的圆点标出当前页
 */
public class PointFlipper extends LinearLayout {

    private ViewFlipper flipper;

    private LinearLayout points;

    private GestureDetector detector;

    private ListAdapter adapter;

    /**
     * 页面中文字的颜色，未设置时保持各页自己的颜色
     */
    private Integer textColor;

    /**
     * Registered only with the current adapter; any change or invalidation rebuilds every page.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public PointFlipper(Context context) {
        super(context);
        init(context);
    }

    public PointFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        flipper = new ViewFlipper(context);
        // Added before the dots, so in the vertical layout the dots sit under the pages.
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        points = new LinearLayout(context);
        points.setOrientation(HORIZONTAL);
        points.setGravity(android.view.Gravity.CENTER);
        addView(points, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down is needed for GestureDetector to report a fling later in the
                // same gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // With fewer than two pages there is nothing to flip, so the fling is left
                // unhandled.
                if (e1 == null || e2 == null || flipper.getChildCount() < 2) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // A mostly vertical fling is ignored so a vertical scroll in a parent still works;
                // dx -30 with dy 80 returns false here.
                if (Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // 向左滑显示下一页，向右滑显示上一页
                if (dx < 0) {
                    flipper.showNext();
                } else {
                    flipper.showPrevious();
                }
                // ViewFlipper wraps around, so showNext on the last page shows the first; the dot
                // follows whatever index it ends on.
                selectPoint(flipper.getDisplayedChild());
                return true;
            }
        });
    }

    public final void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering first also lets the same adapter be set again, since registering an
            // observer twice throws.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh();
    }

    public final void setTextColor(int color) {
        // Stored so pages built later by refresh get the color too; pages already shown are
        // recolored now.
        textColor = color;
        for (int i = 0; i < flipper.getChildCount(); i++) {
            applyTextColor(flipper.getChildAt(i));
        }
    }

    /**
     * 按适配器重建各页，尽量停留在原来的页
     */
    private void refresh() {
        // Read before removeAllViews changes the flipper.
        int current = flipper.getDisplayedChild();
        flipper.removeAllViews();
        points.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so every page is a new view from the adapter.
            View page = adapter.getView(i, null, flipper);
            applyTextColor(page);
            flipper.addView(page);
            ImageView point = new ImageView(getContext());
            point.setImageResource(R.drawable.btn_radio_off_main);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 6-pixel gap gets narrower on dense screens.
            lp.setMargins(6, 0, 0, 0);
            points.addView(point, lp);
        }
        // 只有一页时不显示圆点
        points.setVisibility(count > 1 ? VISIBLE : GONE);
        if (count > 0) {
            // Keeps the old page when it still exists, otherwise the last one: shown page 4 with 3
            // items now gives index 2.
            int index = Math.min(Math.max(current, 0), count - 1);
            flipper.setDisplayedChild(index);
            selectPoint(index);
        }
    }

    private void selectPoint(int index) {
        // Any index outside the dot count leaves every dot off.
        for (int i = 0; i < points.getChildCount(); i++) {
            ((ImageView) points.getChildAt(i)).setImageResource(i == index
                    ? R.drawable.btn_radio_on_main : R.drawable.btn_radio_off_main);
        }
    }

    private void applyTextColor(View view) {
        if (textColor == null || view == null) {
            return;
        }
        // Recursion reaches every TextView inside the page; other views are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextColor(group.getChildAt(i));
            }
        }
    }

    /**
     * The detector returns true on every down because onDown does, so down is excluded or children
     * would never get a touch; interception then happens only on the event that completes a
     * recognized fling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 先交给手势识别，识别为翻页时拦截后续事件
        return detector.onTouchEvent(ev) && ev.getAction() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events reach here when no child took the gesture, so flings also work on parts of a page
        // with nothing clickable.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
