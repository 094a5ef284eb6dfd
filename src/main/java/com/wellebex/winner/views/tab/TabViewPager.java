/*
 * ViewPager that accepts only a TabPageAdapter and keeps a linked TabView and the adapter's page
 * selection in step with paging. Programmatic switches deselect the old page and select the new
 * one directly. suppressedPosition marks such a jump so that scroll callbacks on the way only
 * slide the indicator. During user scrolling, a page that settles away from the tab's current
 * index triggers selectTab and the listener.
 */
package com.wellebex.winner.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可以在切换前改变一些属性
 */
public class TabViewPager extends ViewPager {
    private TabView tabView;

    /**
     * Target of the last setCurrentItem(int, boolean); cleared when onPageScrolled reports that
     * position.
     */
    private int suppressedPosition = -1;

    private TabPageChangeListener pageChangeListener;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTabView(TabView tabView) {
        this.tabView = tabView;
        if (tabView != null) {
            tabView.setViewPager(this);
        }
    }

    /**
     * scroll
     *
     * @param i
     * @param v
     * @param i1
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (suppressedPosition == i) {
            suppressedPosition = -1;
        }

        if (tabView != null) {
            //此处必须使用当前位置，来平滑过渡
            if (i == tabView.getCurrentIndex() || v >= 0.1 || suppressedPosition != -1) {
                tabView.scrollIndicator(i + v);
            } else {
                tabView.selectTab(i);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(i);
                }
            }
        }
        super.onPageScrolled(i, v, i1);
    }

    /**
     * 切换到某个Item，并传递数据
     *
     * @param item 切换到的页面id
     * @param data 需要向target传递的数据
     */
    public final void setCurrentItemWithArguments(int item, Bundle data) {
        TabPageAdapter adapter = (TabPageAdapter) getAdapter();
        // Arguments are stored before the switch so the page has them when it activates.
        adapter.setPageArguments(item, data);
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        int pos = getCurrentItem();
        if (pos != item) {
            ((TabPageAdapter) getAdapter()).deselectPage(getCurrentItem());
        }
        super.setCurrentItem(item);
        // Requires setTabView to have been called.
        tabView.selectTab(item);
    }

    public final void setPageChangeListener(final TabPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void setCurrentItem(int position, boolean b) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }

        int pos = getCurrentItem();
        if (pos != position) {
            ((TabPageAdapter) getAdapter()).deselectPage(getCurrentItem());
        }

        suppressedPosition = position;
        super.setCurrentItem(position, b);
        ((TabPageAdapter) getAdapter()).selectPage(position);
    }

    /**
     * 重写，不允许PagerAdapter，仅支持TabPageAdapter
     *
     * @param adapter
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Other adapters are ignored and the previous one stays in place, so any adapter held is a
        // TabPageAdapter, as the casts in this class expect.
        if (adapter instanceof TabPageAdapter) {
            super.setAdapter(adapter);
        }
    }
}
