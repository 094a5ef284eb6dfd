/*
 * Builds a horizontal row of equal-width text tabs, separated by thin image dividers, and keeps
 * one tab highlighted. setStyle must come first. It fixes the background, the height and the text
 * colours by barStyle, and it creates the click listener that setTabs attaches to each button.
 * setTabs tags each button with its position, and highlightTab and resetTab read that tag to
 * choose the left, centre or right drawable. selectTab, resetSelection and the package helper
 * resetTabOf move the highlight by unhighlighting selectedView before marking the next view.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.helper.ColorConst;

import java.util.ArrayList;

public class FunctionBar extends LinearLayout {

    /**
     * Number of tabs from the last setTabs call; resetTab and highlightTab compare a tab's tag
     * against tabCount - 1 to pick the right-edge drawable.
     */
    private int tabCount;
    View selectedView;

    /** 标签栏样式, 0: 默认样式 */
    private int barStyle = 0;
    ArrayList<Integer> tabTags = new ArrayList<Integer>();
    /** 缺省选中标签 */
    View defaultView;

    ViewFilter tabSelectListener;
    OnClickListener tabClickListener;

    /** 将指定标签恢复为未选中状态 */
    static void resetTabOf(FunctionBar bar, View btTab) {
        bar.resetTab(btTab);
    }

    public FunctionBar(Context context) {
        super(context);
    }

    public final void setStyle(int barStyle) {
        this.barStyle = barStyle;
        setOrientation(HORIZONTAL);

        if (barStyle == 0) {
            setBackgroundColor(ColorConst
                    .getColor(R.color.quote_title_bg_color));
        } else {
            setBackgroundColor(ColorConst.getColor(R.color.product_page_bg));
        }

        // Width fills the parent; height is the title height dimension plus 10 pixels.
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                (int) getResources().getDimension(R.dimen.title_height) + 10));
        ((LayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);

        // Buttons made by setTabs take this listener, so a setTabs call before setStyle leaves its
        // buttons without it.
        tabClickListener = new FunctionBarClickListener(this);
    }

    public final void selectTab(int functionCode) {
        resetTab(selectedView);

        // Children alternate tab, divider, tab, so tab n sits at child index 2n; for example
        // functionCode 2 picks child 4, the third tab.
        selectedView = getChildAt(functionCode * 2);
        highlightTab(selectedView);
    }

    /** 选择菜单项后恢复缺省选择 */
    public final void hideMenu() {
        resetSelection();
    }

    /** 重置为缺省选择 */
    public final void resetSelection() {

        // Nothing happens when no default tab is set or when it is already the selected one.
        if (defaultView != null && selectedView != defaultView) {

            resetTab(selectedView);

            selectedView = defaultView;
            highlightTab(selectedView);

        }
    }

    protected final void highlightTab(View btTab) {
        // The tag is the tab position set in setTabs; views without an Integer tag, such as the
        // dividers, must not be passed here.
        int tabNo = (Integer) btTab.getTag();

        if (btTab instanceof Button) {
            ((Button) btTab).setTextColor(ColorConst
                    .getColor(R.color.pressed_btn_color));
        }
        // 第一个 highlight
        if (tabNo == 0) {
            btTab.setBackgroundResource(R.drawable.quote_functionbar_tab_l_highlighted);
        } else if (tabNo == tabCount - 1) {
            // 最后一个 highlight
            btTab.setBackgroundResource(R.drawable.quote_functionbar_tab_r_highlighted);
        } else {
            // 中间 highlight
            btTab.setBackgroundResource(R.drawable.quote_functionbar_tab_c_highlighted);
        }
    }

    /**
     * Before every tab but the first, inserts a divider 2 pixels wide and full height, which is
     * why selectTab doubles the tab index.
     */
    @Override
    public void addView(View child) {

        if (getChildCount() != 0) {
            ImageView iv = new ImageView(getContext());
            iv.setBackgroundResource(R.drawable.quote_functionbar_tab_line);
            addView(iv, 2, LayoutParams.FILL_PARENT);
        }
        super.addView(child);
    }

    public final void setTabs(String[] tabValues,
            ViewFilter tabSelectListener,
                              ArrayList<Integer> tabTags) {

        this.tabTags = tabTags;
        this.tabSelectListener = tabSelectListener;

        // One params object is shared by all buttons: zero width with weight 1 splits the bar
        // width equally among the tabs.
        LayoutParams childParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
        childParams.weight = 1;
        childParams.setMargins(0, 0, 0, 0);

        tabCount = tabValues.length;
        int index = 0;
        // 置入所有功能标签
        for (String tabValue : tabValues) {

            Button childView = new Button(getContext());

            childView.setPadding(0, 0, 0, 0);
            childView.setSingleLine(true);
            childView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            if (barStyle == 0) {
                childView.setTextColor(getResources().getColor(
                        R.color.tab_normal_btn_color));
            } else {
                childView.setTextColor(getResources().getColor(
                        R.color.product_store_text_black));
            }

            childView.setText(tabValue);
            childView.setBackgroundResource(R.drawable.transparent);
            childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.font_small));

            // 第一个 highlight
            if (index == 0) {
                // The first tab starts selected; with a single tab it takes this branch and never
                // the right-edge one.
                selectedView = childView;
                childView.setBackgroundResource(R.drawable.quote_functionbar_tab_l_highlighted);
                childView.setTextColor(ColorConst
                        .getColor(R.color.pressed_btn_color));
            }
            // 最后一个
            else if (index == tabValues.length - 1) {
                childView.setBackgroundResource(R.drawable.quote_functionbar_tab_r);
            } else {
                // 中间所有正常色
                childView.setBackgroundResource(R.drawable.quote_functionbar_tab_c);
            }

            // The position tag is what highlightTab and resetTab use to pick the edge or centre
            // drawable.
            childView.setTag(index);
            childView.setOnClickListener(tabClickListener);
            childView.setLayoutParams(childParams);
            addView(childView);

            index++;
        }
    }

    private void resetTab(View btTab) {
        int tabNo = (Integer) btTab.getTag();
        if (btTab instanceof Button) {
            ((Button) btTab)
                    .setTextColor(barStyle == 0 ? ColorConst
                            .getColor(R.color.tab_normal_btn_color)
                            : ColorConst
                            .getColor(R.color.product_store_text_black));
        }
        // Restores the normal left, right or centre drawable by position; a single tab counts as
        // the left one because tabNo 0 is checked first.
        if (tabNo == 0) {
            btTab.setBackgroundResource(R.drawable.quote_functionbar_tab_l);
        } else if (tabNo == tabCount - 1) {
            // 最后一个
            btTab.setBackgroundResource(R.drawable.quote_functionbar_tab_r);
        } else {
            // 中间所有正常色
            btTab.setBackgroundResource(R.drawable.quote_functionbar_tab_c);
        }
    }
}
