/*
 * Tab strip of title TextViews above a sliding indicator, bound to a TabViewPager. setTitles
 * builds the row and seeds tabOffsets, and after layout TabPreDrawListener turns them into gaps
 * between title centers and sets laidOut. updateIndicator and scrollIndicator place the indicator
 * by summing those gaps into its left padding and recolor the titles. selectTab also moves the
 * adapter's selection from the old index to the new one, and clicks reach the pager through
 * TabClickListener.
 */
package com.wellebex.winner.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

import java.util.List;

/**
 * 提供tab页按钮视图的抽象，并且负责绑定
 */
public abstract class TabView extends LinearLayout {

    protected LinearLayout tabContainer;

    View indicator;

    protected List<String> titles;

    TabViewPager viewPager;

    int currentIndex = 0;

    /**
     * Half the indicator width, subtracted so the indicator centers under a title.
     */
    int halfWidth;

    /**
     * This view's left padding, captured before init zeroes it and added back to the indicator's
     * padding.
     */
    private int paddingLeft;

    /**
     * One entry per title. After layout, entry 0 is the first title's center and entry k is the
     * gap from the center of title k-1 to the center of title k.
     */
    protected int[] tabOffsets;

    boolean laidOut = false;

    protected OnClickListener clickListener = new TabClickListener(this);

    public TabView(Context context) {
        super(context);
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化视图
     */
    protected void init() {
        setOrientation(LinearLayout.VERTICAL);

        tabContainer = new LinearLayout(getContext());
        // Zero height with weight 1 lets the title row take the height the indicator leaves. The
        // padding moves into margins because padding is cleared afterwards.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1);
        params.leftMargin = getPaddingLeft();
        params.rightMargin = getPaddingRight();
        tabContainer.setLayoutParams(params);

        //初始化先不显示indicator，设置标题后再显示
        indicator = createIndicatorView();
        indicator.setVisibility(View.INVISIBLE);

        addView(tabContainer);
        addView(indicator);

        //parent已经left right
        paddingLeft = getPaddingLeft();
        setPadding(0, 0, 0, 0);

        //在第一次绘制前计算好各Tab的偏移位置
        getViewTreeObserver().addOnPreDrawListener(new TabPreDrawListener(this));
    }

    /**
     * 创建标题视图
     *
     * @return
     */
    protected abstract TextView createTitleView();

    /**
     * 创建indicator视图
     *
     * @return
     */
    protected abstract View createIndicatorView();

    /**
     * 布局indicator
     *
     * @param cellWidth
     */
    protected void layoutIndicator(int cellWidth) {
    }

    /**
     * 设置标题列表
     *
     * @param titles
     */
    public void setTitles(List<String> titles) {
        if (titles == null) {
            return;
        }

        this.titles = titles;
        ////////////////////////////////////////////////////////
        //如果本来就有，就清空，再添
        ////////////////////////////////////////////////////////
        tabContainer.removeAllViews();

        // Until layout, the first and last entries hold half the text width and middle entries
        // stay zero; titles set again after layout are measured again before the next draw.
        tabOffsets = new int[this.titles.size()];
        if (laidOut) {
            laidOut = false;
            getViewTreeObserver().addOnPreDrawListener(new TabPreDrawListener(this));
        }

        //计算最大宽度
        int maxWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        for (int i = 0; i < this.titles.size(); ++i) {

            //添加占位间隔
            if (i > 0) {
                View line = new View(getContext());
                // Zero-width spacers with weight 1 share the leftover row width evenly.
                LayoutParams params = new LayoutParams(0, LayoutParams.FILL_PARENT, 1);
                line.setLayoutParams(params);
                tabContainer.addView(line);
            }
            TextView tab = createTitleView();

            tab.setText(titles.get(i));

            int w = (int) tab.getPaint().measureText(titles.get(i));

            maxWidth = Math.max(w, maxWidth);

            // The first title hugs the left, the last the right and middle ones center, matching
            // how TabPreDrawListener derives each center.
            if (i == 0) {
                tab.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tabOffsets[i] = w / 2;
            } else if (i == this.titles.size() - 1) {
                tab.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tabOffsets[i] = w / 2;
            } else {
                tab.setGravity(Gravity.CENTER);
            }

            tab.setTag(i);
            tab.setOnClickListener(clickListener);
            tabContainer.addView(tab);
        }

        //设置最大宽度
        for (int i = 0; i < tabContainer.getChildCount(); ++i) {
            View view = tabContainer.getChildAt(i);
            if (view instanceof TextView) {
                view.setLayoutParams(new LayoutParams(maxWidth, LayoutParams.FILL_PARENT));
            }
        }

        layoutIndicator(maxWidth);

        indicator.setVisibility(View.VISIBLE);

        // A single title hides the whole strip.
        if (titles.size() == 1) {
            setVisibility(View.GONE);
        }
    }

    void updateIndicator(int index) {
        // Stored even before layout so TabPreDrawListener can apply it once offsets exist.
        currentIndex = index;

        //如果已经布局完成
        if (laidOut) {
            if (tabOffsets != null) {
                ////////////////////////////////////////////////////////
                //调整游标的位置
                ////////////////////////////////////////////////////////
                int distance = -halfWidth;

                // Indices past the last title are clamped, and the same clamped index picks the
                // red title.
                if (index >= (tabOffsets.length - 1)) {
                    index = tabOffsets.length - 1;
                }

                // Padding is the sum of gaps up to the title minus halfWidth: offsets 30 and 190
                // with halfWidth 20 give 200 for index 1.
                for (int i = 0; i <= index; ++i) {
                    distance += tabOffsets[i];
                }

                indicator.setPadding(distance + paddingLeft, 0, 0, 0);
                indicator.postInvalidate();
            }

            ////////////////////////////////////////////////////////
            //设置title的样式
            ////////////////////////////////////////////////////////
            int pos = -1;
            for (int i = 0; i < tabContainer.getChildCount(); ++i) {
                View view = tabContainer.getChildAt(i);
                // Spacers are skipped, so pos counts titles only.
                if (view instanceof TextView) {
                    ++pos;
                    if (pos == index) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.red));
                    } else {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        }
    }

    public void selectTab(final int index) {
        ((TabPageAdapter) viewPager.getAdapter()).deselectPage(currentIndex);
        updateIndicator(index);
        ((TabPageAdapter) viewPager.getAdapter()).selectPage(index);
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    /**
     * 滚动indicator
     *
     * @param pos
     */
    public void scrollIndicator(float pos) {
        if (!laidOut) {
            return;
        }

        int start = -halfWidth;

        // Sums gaps for every index up to the integer part of pos.
        for (int i = 0; i <= pos; ++i) {
            start += tabOffsets[i];
        }

        float delta = pos - currentIndex;
        int to = currentIndex + (delta > 0 ? 1 : 0);

        to = (to > (titles.size() - 1)) ? (titles.size() - 1) : to;
        // Moving right, delta is the fraction toward the next title; moving left, the fraction is
        // measured from the lower page. With offsets 30 and 190 and halfWidth 20, pos 0.5 from
        // index 0 gives 10 + 0.5 * 190 = 105. Pos 0.6 from index 1 gives 10 + 0.6 * 190 = 124.
        float percent = (delta<0)?(1-Math.abs(delta)):delta;

        int distance = (int) (start + percent * tabOffsets[to]);

        indicator.setPadding(distance + paddingLeft, 0, 0, 0);
        indicator.postInvalidate();
    }

    /**
     * 获取某个title的索引，如果没有找到，那么返回-1
     *
     * @param title
     * @return
     */
    public final int indexOf(String title) {
        // Requires setTitles to have run; returns -1 when no title matches.
        for (int i = 0; i < titles.size(); ++i) {
            if (titles.get(i).equals(title)) {
                return i;
            }
        }
        return -1;
    }

    public void setViewPager(TabViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
