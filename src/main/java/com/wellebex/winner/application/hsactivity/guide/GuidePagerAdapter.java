/*
 * PagerAdapter over a fixed list of page views, each view serving as its own key object.
 */
package com.wellebex.winner.application.hsactivity.guide;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity guideActivity;
    List<View> pages;

    public GuidePagerAdapter(GuideActivity guideActivity, List pages) {
        this.guideActivity = guideActivity;
        this.pages = pages;
    }

    private boolean hasPage(int index) {
        // False for a null list or an index at or past the end; getCount checks index 0, so a null
        // or empty list yields zero pages.
        return this.pages != null && this.pages.size() > index;
    }

    public final void destroyItem(View container, int position, Object object) {
        if (hasPage(position)) {
            ((ViewPager) container).removeView(this.pages.get(position));
        }
    }

    public final void finishUpdate(View container) {
    }

    public final int getCount() {
        return hasPage(0) ? this.pages.size() : 0;
    }

    public final Object instantiateItem(View container, int position) {
        ((ViewGroup) container).addView(this.pages.get(position));
        return hasPage(position) ? this.pages.get(position) : null;
    }

    public final boolean isViewFromObject(View container, Object object) {
        // instantiateItem returns the page view itself, so a page matches only when view and key
        // are the same object.
        return container == object;
    }

    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    public final Parcelable saveState() {
        // No state is saved, so nothing is restored after recreation.
        return null;
    }

    public final void startUpdate(View container) {
    }
}
