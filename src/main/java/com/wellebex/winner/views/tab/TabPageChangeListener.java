/*
 * TabViewPager reports here the position of a page it switches to.
 */
package com.wellebex.winner.views.tab;

/**
 * 页面切换监听
 */
public interface TabPageChangeListener {

    void onPageSelected(int position);

}
