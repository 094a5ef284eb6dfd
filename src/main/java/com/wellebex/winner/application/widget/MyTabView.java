/*
 * A vertical LinearLayout pairing a row of text tabs with a content area; the construction mode
 * decides which of the two are added. setTabs builds equal-width tabs tagged 1..n, and
 * selectedIndex always holds the tag of the highlighted tab. A click, unless tabs are disabled,
 * goes through selectView and then reports the tag to the TabChangeListener, whereas the
 * selectTab/selectTabAt paths highlight silently. The content area holds one view at a time:
 * either the shared LoadingView placed by showLoading, or a caller's view placed by setContent.
 * Several public methods are aliases that only delegate to these.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTabView extends LinearLayout {

    public static int MODE_FIRST = 0;
    public static int MODE_SECOND = 1;
    public static int MODE_THIRD = 2;
    /**
     * Read only inside initLayout: MODE_SECOND adds just the content area, MODE_THIRD just the tab
     * row, and any other value adds both, tabs first.
     */
    private int defaultMode = MODE_FIRST;

    private LinearLayout tabLayout;
    private LinearLayout contentLayout;
    private LoadingView loadingView;
    private String[] titles;
    private int textSize;
    private int tabHeight;
    private int tabPadding;
    private int initialIndex;
    boolean enabled = true;
    TextView selectedTab;
    TabChangeListener tabListener;
    private List<TextView> tabViews = new ArrayList<TextView>();
    /**
     * 选中的View别对应的tag,从1开始
     */
    private int selectedIndex = 1;

    public MyTabView(Context context) {
        super(context);
        initLayout();

    }

    public MyTabView(Context context, int mode) {
        super(context);
        this.defaultMode = mode;
        initLayout();

    }

    public MyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * 点击第几个
     * 
     * @param tab
     */
    public final void clickTab(int tab) {
        // tab is a 0-based child index of tabLayout, counting hidden tabs. performClick runs the
        // normal handler, so the enabled check and listener apply.
        TextView textView = (TextView) tabLayout.getChildAt(tab);
        textView.performClick();
    }

    private void initLayout() {

        setOrientation(VERTICAL);

        // Created once and reused by every showLoading call.
        loadingView = new LoadingView(getContext());

        tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.tab));

        android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(HORIZONTAL);
        param.setMargins(0, 0, 0, 0);
        // setTabMargins later changes this same params object in place, so the new margins apply
        // on the next layout pass.
        tabLayout.setLayoutParams(param);

        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (defaultMode == MODE_SECOND) {
            addView(contentLayout);
        } else if (defaultMode == MODE_THIRD) {
            addView(tabLayout);
        } else {
            addView(tabLayout);
            addView(contentLayout);
        }
    }

    public final LinearLayout getTabLayout() {
        return tabLayout;
    }

    public final void setTabMargins(int leftMargin, int rightMargin) {
        android.widget.LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        param.setMargins(leftMargin, 0, rightMargin, 0);
    }

    /**
     * @param titles
     *            标签的文字
     * @param textSize
     *            字体大小
     * @param tabHeight
     *            高度
     * @param initialIndex
     *            初始化索引，0表示第一个
     */
    public final void setTabs(String[] titles, int textSize, int tabHeight, int tabPadding, int initialIndex) {
        this.titles = titles;
        this.textSize = textSize;
        this.tabHeight = tabHeight;
        // Converts the 0-based argument to the 1-based tag scheme; for example, initialIndex 0
        // gives 1, which highlights the first tab.
        this.selectedIndex = initialIndex + 1;
        this.tabPadding = tabPadding;
        this.initialIndex = initialIndex;

        // Clearing first makes a repeated call replace the tabs rather than append them.
        tabViews.clear();
        tabLayout.removeAllViews();

        for (int i = 0; i < titles.length; i++) {

            // createTab reads this.textSize and this.tabHeight, which is why they are assigned
            // before the loop.
            TextView tab = createTab(titles[i], i);

            // The initial highlight is set directly and does not notify tabListener.
            if (i + 1 == selectedIndex) {
                selectedTab = tab;
                tab.setSelected(true);
                tab.setTextColor(ColorConst.getColor(R.color.title_bg_red));
                selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.menu_selected);
            } else {
                tab.setTextColor(getResources().getColor(R.color.major));
            }

            tabViews.add(tab);
            tabLayout.addView(tab);
        }
    }

    private TextView createTab(String title, final int i) {
        TextView tab = new TextView(getContext());
        // Width 0 with weight 1 makes all tabs share the row equally.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, StringUtils.dpToPx(tabHeight), 1.0f);
        tab.setLayoutParams(param);
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tab.setTag(i + 1);
        tab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // While disabled, a click changes neither the highlight nor selectedIndex, and no
                // callback is made.
                if(!enabled) {
                    return ;
                }

                selectView(v);

                if (tabListener != null) {
                    // The listener gets the 1-based tag, as selectedIndex holds it.
                    tabListener.onTabSelected(i + 1);
                }

            }

        });
        return tab;
    }

    public final void selectView(View v) {

        // Does not check enabled and notifies no one; the previous tab loses its colour and
        // indicator before the new one gains them.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
            selectedTab.setTextColor(getResources().getColor(R.color.major));
            selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        v.setSelected(true);

        selectedTab = (TextView) v;
        selectedTab.setTextColor(ColorConst.getColor(R.color.title_bg_red));
        selectedIndex = (Integer) v.getTag();
        selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.menu_selected);
    }

    public final void disableTabs() {
        this.enabled = false;
    }

    public final void enableTabs() {
        this.enabled = true;
    }

    /** 标签的宽、高（像素），为 0 时按等分宽度和 tabHeight 排布 */
    private int tabWidthPx = 0;
    private int tabHeightPx = 0;

    /** 标签竖排成一列，本控件只放标签，内容区由调用者另行放置（getContentView） */
    public final void applyVerticalStyle() {
        // Removes contentLayout and any divider from this view; the content area still exists but
        // is detached, and getContentView returns it for placing elsewhere.
        removeAllViews();
        tabLayout.setOrientation(VERTICAL);
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(tabLayout);
    }

    /** 标签横排在上，内容区在下 */
    public final void applyHorizontalStyle() {
        removeAllViews();
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tabLayout);
        addView(contentLayout);
    }

    public final void setTabSize(int width, int height) {
        this.tabWidthPx = width;
        this.tabHeightPx = height;
    }

    /** 按当前的排布和标签尺寸重排已有的标签，保留各标签的可见性与选中状态 */
    public final void buildTabs() {
        for (TextView tab : tabViews) {
            // Each tab gets its own new params object. Tabs appended by setTabTitles are not in
            // tabViews, so they keep the params they were created with.
            tab.setLayoutParams(newTabParams());
        }
        tabLayout.requestLayout();
    }

    private LinearLayout.LayoutParams newTabParams() {
        // Fixed pixel sizes apply only when both are positive; for example, setTabSize(120, 0)
        // falls back to equal widths at tabHeight.
        if (tabWidthPx > 0 && tabHeightPx > 0) {
            return new LinearLayout.LayoutParams(tabWidthPx, tabHeightPx);
        }
        return new LinearLayout.LayoutParams(0, StringUtils.dpToPx(tabHeight), 1.0f);
    }

    public final List<TextView> getTabViews() {
        return tabViews;
    }

    public final void showLoading() {

        // Before the first layout this height is 0. The loading view is resized only when the
        // heights differ by more than 5 px: a content height of 400 against a loading height of
        // 398 leaves it as is.
        int heigh = contentLayout.getHeight();
        if (Math.abs(heigh - loadingView.getHeight()) > 5) {
            loadingView.setLoadingHeight(heigh);
        }
        contentLayout.removeAllViews();
        contentLayout.addView(loadingView);
    }

    public final void setContent(View view) {
        contentLayout.removeAllViews();
        // A view that already has a parent is freed by clearing that whole parent, which must be a
        // LinearLayout; all of the view's siblings go too.
        if (null != view && null != view.getParent()) {
            ((LinearLayout) view.getParent()).removeAllViews();
        }
        contentLayout.addView(view);
    }

    public final void expandContent() {

        // Height 0 with weight 1 lets the content area take the vertical space left after the tab
        // row.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final void resetContentBackground() {
        contentLayout.setBackgroundResource(R.color._f6f6f8);
    }

    public final void resetContentMargin() {
        // Changes the current params in place without requesting a layout.
        android.widget.LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        pp.setMargins(0, 0, 0, 0);
    }

    public final void setTabChangeListener(TabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    public final void hideTabs() {
        this.tabLayout.setVisibility(INVISIBLE);
    }

    public final void hideTabsAt(int... child) {
        for (int i : child) {
            // Positions are 1-based, so hideTabsAt(2) hides child index 1; positions out of range
            // are skipped.
            i = i - 1;
            if (i >= 0 && i < tabLayout.getChildCount()) {
                tabLayout.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /** 显示内容视图 */
    public final void showView(View view) {
        setContent(view);
    }

    public final void showContent(View view) {
        setContent(view);
    }

    /** 内容区先显示加载中，数据到达后由showView替换 */
    public final void refreshContent() {
        showLoading();
    }

    public final void reset() {
        showLoading();
    }

    /** 数据到达，显示内容 */
    public final void update(View view) {
        setContent(view);
    }

    public final LinearLayout getContentView() {
        return contentLayout;
    }

    public final void initTabs(String[] titles, int textSize, int tabHeight, int tabPadding, int initialIndex) {
        setTabs(titles, textSize, tabHeight, tabPadding, initialIndex);
    }

    public final void setOnTabClickListener(TabChangeListener tabListener) {
        setTabChangeListener(tabListener);
    }

    /** 选中第i个tab(从0开始)，不通知监听 */
    public final void selectTab(int i) {
        // Converts the 0-based index to the 1-based one used by selectTabAt, whose range check
        // ignores out-of-range values.
        selectTabAt(i + 1);
    }

    public final void setCurrentTab(int i) {
        selectTab(i);
    }

    public final void setFiveDayEnabled(boolean enabled) {
        setFiveDayTabVisible(enabled);
    }

    public final void selectTabAt(int i) {

        if (i - 1 < tabLayout.getChildCount() && (i - 1 >= 0)) {
            selectView(tabLayout.getChildAt(i - 1));
        }
    }

    /**
     * Returns the 1-based position of the first VISIBLE tab, or -1 when none is; both INVISIBLE
     * and GONE tabs count as not visible.
     */
    public final int findFirstVisibleIndex() {

        int r = -1;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (tabLayout.getChildAt(i).getVisibility() == VISIBLE) {
                r = i + 1;
                break;
            }
        }
        return r;
    }
    
    public final void showAllTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
           tabLayout.getChildAt(i).setVisibility(VISIBLE);     
        }
    }

    /**
     * 5日画面处理
     * 
     * @param is
     */
    public final void setFiveDayTabVisible(boolean is) {

        if (tabViews != null) {
            // Only the second tab is examined, and only when its text equals the literal label;
            // get(1) throws if there are fewer than two tabs.
            TextView tv = tabViews.get(1);
            if (tv != null) {
                if (tv.getText().equals("5日")) {
                    if (is) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        // If that tab is selected and on screen when it is hidden, the first tab
                        // is clicked instead, which also notifies the listener when tabs are
                        // enabled.
                        if (selectedIndex == 2) {
                            if (tv.getText().equals("5日")) {
                                if (tv.isShown()) {
                                    selectedIndex = 1;
                                    clickTab(selectedIndex - 1);
                                }
                            }
                        }
                        tv.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    public final void setTabTitles(String... titles) {

        // Existing tabs are renamed in place. Extra titles get new tabs that are added to
        // tabLayout but not to tabViews, and they receive no text colour here.
        for (int i = 0; i < titles.length; i++) {
            if (i >= tabViews.size()) {
                TextView tab = createTab(titles[i], i);
                tabLayout.addView(tab);
            } else {
                tabViews.get(i).setText(titles[i]);
            }

        }
    }
    
    public final void showTabs() {
        this.tabLayout.setVisibility(VISIBLE);
    }
    
    public final void clearContent(){
    	contentLayout.removeAllViews();
    }

    public final int getSelectedIndex() {
        // 1-based, matching the tags.
        return selectedIndex;
    }

    /** 重置Index，默认index是1 */
    public final void resetSelection() {
        // Changes only the number, not which tab is highlighted.
        selectedIndex = 1;
    }

    public final void addDivider() {
        View dividerLine = inflate(getContext(), R.layout.divide_line_layout, null);
        // Index 1 places the divider after the first child, which in the default mode is between
        // the tab row and the content.
        addView(dividerLine, 1);
    }

}
