/*
 * Keeps the guide's dot indicator and its skip and enter buttons in step with the selected page.
 */
package com.wellebex.winner.application.hsactivity.guide;

import android.support.v4.view.ViewPager;

final class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity guideActivity;

    GuidePageListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int index) {
        this.guideActivity.dotIndicator.selectIndex(index);
        // On the last page, index count-1 (3 with four pages), skip is hidden (8, GONE) and enter
        // shown (0, VISIBLE); every other page shows skip instead.
        if (index == this.guideActivity.viewPager.getAdapter().getCount() - 1) {
            this.guideActivity.skipImageView.setVisibility(8);
            this.guideActivity.immImageView.setVisibility(0);
            return;
        }
        this.guideActivity.skipImageView.setVisibility(0);
        this.guideActivity.immImageView.setVisibility(8);
    }
}
