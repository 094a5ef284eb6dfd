package com.wellebex.winner.views.tab;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 *
 * TabPage的适配器
 */
public final class TabPageAdapter extends PagerAdapter {

    private List<? extends TabPage> pages;

    private int selectedPosition = -1;

    /**
     * 构造函数，初始化所有的页面
     *
     * @param pages
     */
    public TabPageAdapter(List<? extends TabPage> pages) {
        // The list is kept as given, not copied, and every page builds its views here once, up
        // front.
        this.pages = pages;

        for (TabPage page : pages) {
            if (page != null) {
                page.initViews();
            }
        }
    }

    /**
     * getCount
     *
     * @return
     */
    @Override
    public final int getCount() {
        return pages == null ? 0 : pages.size();
    }

    /**
     * isViewFromObject
     *
     * @param view
     * @param o
     * @return
     */
    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    private boolean isValidIndex(int position) {
        // Only the upper bound is checked; a negative position, such as -1, is not rejected.
        return (pages != null) && (pages.size() > position);
    }

    /**
     * instantiateItem
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        TabPage page = null;

        if (isValidIndex(position)) {
            page = pages.get(position);
            ViewGroup viewPager = (ViewGroup) container;
            viewPager.addView(page);
        }
        // An out-of-range position returns null, and isViewFromObject then matches no view.
        return page;
    }

    /**
     * destoryItem
     *
     * @param container
     * @param position
     * @param noUsed
     */
    @Override
    public final void destroyItem(View container, int position, Object noUsed) {
        if (isValidIndex(position)) {
            TabPage page = pages.get(position);
            ViewPager viewPager = (ViewPager) container;
            viewPager.removeView(page);
        }
    }

    /**
     * 通知某个页面已显示
     *
     * @param position
     */
    public final void selectPage(int position) {
        if (isValidIndex(position)) {
            // A repeated selection of the same position does not call activate again; deselectPage
            // clears this so the next select runs.
            if (selectedPosition != position) {
                selectedPosition = position;
                TabPage tabPage = pages.get(position);
                tabPage.activate();
            }
        }
    }

    /**
     * 通知某个页面失效
     *
     * @param position 索引
     */
    public final void deselectPage(int position) {
        if (isValidIndex(position)) {
            selectedPosition = -1;
            pages.get(position).onDeactivate();
        }
    }

    /**
     * setPageArguments
     *
     * @param index
     * @param data
     */
    public final void setPageArguments(int index, Bundle data) {
        if (isValidIndex(index)) {
            pages.get(index).setArguments(data);
        }
    }
}
