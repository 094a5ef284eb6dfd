/*
 * Base for icon grids split across swipeable pages with a dot indicator; subclasses supply the
 * page views through buildPages.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.items.NoticeNum;

import java.util.List;

public abstract class HsGridView extends LinearLayout {

    private ViewPager viewPager;
    List<View> pages;
    NoticeNum dotIndicator;

    protected abstract List<View> buildPages();

    public HsGridView(Context context) {
        super(context);
        init();
    }

    public HsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        View iconViewLayout = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.home_icon_view_layout, null);
        viewPager = (ViewPager) iconViewLayout.findViewById(R.id.viewpage);
        dotIndicator = (NoticeNum) iconViewLayout.findViewById(R.id.dot);

        // buildPages runs from the constructor, before subclass field initialisers, so it must not
        // rely on subclass fields; returning null leaves this view empty.
        pages = buildPages();
        if (pages != null) {
            viewPager.setAdapter(new GridPagerAdapter(this, pages));
            // With zero or one page the dots are hidden; otherwise there is one dot per page.
            if (pages.size() <= 1) {
                dotIndicator.setVisibility(View.GONE);
            } else {
                dotIndicator.setDotCount(pages.size());
            }
            viewPager.setOnPageChangeListener(new GridPageChangeListener(this));
            this.addView(iconViewLayout);
        }
    }

    /**
     * Empty hook that subclasses can override to react to page changes.
     */
    protected void onPageChanged(int pageIndex) {
    }

    public final List<View> getPages() {
        return pages;
    }

}
