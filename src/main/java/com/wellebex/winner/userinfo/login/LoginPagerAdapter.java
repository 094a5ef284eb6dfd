/*
 * Supplies the login ViewPager from the activity's pages list: the page count and each page come
 * straight from that list. Each page view is attached to the container when created, detached when
 * destroyed, and is its own key object.
 */
package com.wellebex.winner.userinfo.login;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 登录页面的ViewPager适配器。
 */
final class LoginPagerAdapter extends PagerAdapter {
    final UserLoginActivity activity;

    @Override
    public final int getCount() {
        return activity.pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View ret = (View) activity.pages.get(position);
        container.addView(ret);
        return ret;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) activity.pages.get(position));
    }

    LoginPagerAdapter (UserLoginActivity activity){
   this.activity=activity; }
}
