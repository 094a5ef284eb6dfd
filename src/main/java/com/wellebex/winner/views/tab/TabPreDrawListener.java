/*
 * Measures tab spacing on the first draw after layout. It skips passes until the indicator has a
 * width, then stops listening, fills TabView.tabOffsets and applies the current index.
 */
package com.wellebex.winner.views.tab;

import android.view.View;
import android.view.ViewTreeObserver;

final class TabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TabView tabView;

    TabPreDrawListener(TabView tabView) {
        this.tabView = tabView;
    }

    /**
     * 把各个Tab页的Offset以及起滚动器的Padding加入到x坐标中<BR>
     *
     * @return boolean
     */
    @Override
    public final boolean onPreDraw() {
        if (tabView.indicator != null) {
            int w = tabView.indicator.getWidth();

            if (w == 0) {
                return true;
            }
            tabView.getViewTreeObserver().removeOnPreDrawListener(this);
            tabView.halfWidth = w / 2;
        }

        int x = 0;

        int count = tabView.tabContainer.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = tabView.tabContainer.getChildAt(i);

            // Children alternate title and spacer: even indices are titles, odd ones spacers. With
            // cells of 100, text of 60 and a spacer of 50, entry 0 stays 30 and x becomes 70, then
            // 120. The last entry becomes 120 + 100 - 30 = 190, the distance between the two text
            // centers.
            if (i == 0) {
                x = view.getWidth() - tabView.tabOffsets[i];
            } else if (i % 2 == 1) {
                x += view.getWidth();
            } else if (i == count - 1) {
                tabView.tabOffsets[i / 2] = x + view.getWidth() - tabView.tabOffsets[i / 2];
            } else {
                tabView.tabOffsets[i / 2] = x + view.getWidth() / 2;
                x = view.getWidth() / 2;
            }
        }

        //更新布局状态
        tabView.laidOut = true;

        //按当前索引刷新游标和标题样式
        tabView.updateIndicator(tabView.currentIndex);
        return false;
    }
}
