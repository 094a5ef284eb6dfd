/*
 * Pager adapter over a list of page views that the caller supplies. setViews swaps the list and
 * notifies the pager, and instantiateItem and destroyItem add and remove those same views, so each
 * page object is its own view.
 */
package com.wellebex.winner.application.items;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器：每页是 setViews 给出的一个视图，顺序与标签一致。
 */
public final class TabPagerAdapter extends PagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setViews is called.
     */
    private List<? extends View> views = new ArrayList<View>();

    public final void setViews(List<? extends View> views) {
        // The list is kept by reference, so later changes to it need another notifyDataSetChanged
        // call.
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the correct test.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent. destroyItem must remove it before the same view can be
        // added again.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
