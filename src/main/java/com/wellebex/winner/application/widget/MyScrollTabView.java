/*
 * A horizontally scrolling strip of fixed-width text tabs, inflated from a layout that also
 * supplies left and right arrow buttons. setTitles builds one TextView per title, highlights the
 * first, and attaches a click handler. That handler moves the text colour and bottom indicator
 * drawable to the clicked tab, stores its 1-based tag in currentIndex and reports it to the
 * IndexChangeListener. selectTab goes through performClick, so programmatic selection runs the
 * same path and notifies the listener.
 */
package com.wellebex.winner.application.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyScrollTabView extends RelativeLayout {

    public static int MODE_FIRST = 0;
    public static int MODE_SECOND = 1;
    public static int MODE_THIRD = 2;

    private String[] titles;
    private int textSize;
    private int tabHeight;
    private int initialIndex;
    /**
     * Tab width passed to StringUtils.dpToPx; the same value sets each tab's width and the
     * distance an arrow press scrolls, so one press moves by one tab.
     */
    private int tabWidth = 70;
    private int currentIndex;

    LinearLayout contentLayout;
    List<TextView> tabViews = new ArrayList<TextView>();
    TextView selectedTab;
    int scrollStep = 1;
    HorizontalScrollView scrollContent;
    IndexChangeListener tabListener;

    boolean scrollable = true;

    private ImageButton leftButton;
    private ImageButton rightButton;

    public MyScrollTabView(Context context) {
        super(context);
        initViews();
    }

    public MyScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.my_scroll_tab_view, this);
        scrollContent = (HorizontalScrollView) findViewById(R.id.scroll_content);
        scrollContent.setSmoothScrollingEnabled(true);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        contentLayout.setBackgroundColor(getResources().getColor(R.color._f6f6f8));

        leftButton = (ImageButton) findViewById(R.id.left_forward_btn);
        rightButton = (ImageButton) findViewById(R.id.right_forward_btn);

        // A single handler serves both arrows: the left id scrolls back, and any other id scrolls
        // forward.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId()==R.id.left_forward_btn){
                    scrollContent.smoothScrollBy(-StringUtils.dpToPx(tabWidth), 0);
                }else{
                    scrollContent.smoothScrollBy(StringUtils.dpToPx(tabWidth), 0);
                }
            }
        };
        leftButton.setOnClickListener(onClickListener);
        rightButton.setOnClickListener(onClickListener);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void setTitles(String[] titles, int initialIndex) {
        this.titles = titles;
        // Text size and height are fixed here, not taken from arguments. initialIndex is only
        // stored, and the tab highlighted at build time is always position 0.
        this.textSize = 14;
        this.tabHeight = 32;
        this.scrollStep = 0;
        this.initialIndex = initialIndex;
        currentIndex = 0;

        // Each call appends to contentLayout and tabViews; nothing here removes tabs added by an
        // earlier call.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    StringUtils.dpToPx(tabWidth), StringUtils.dpToPx(tabHeight));
            tab.setGravity(Gravity.CENTER);
            tab.setLayoutParams(param);
            tab.setText(titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Tags are 1-based, and this value is what the listener receives; for example, the
            // third title gets tag 3.
            tab.setTag(i + 1);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old tab's bottom indicator is cleared here, so only the chosen tab
                    // shows it.
                    if (selectedTab != null && selectedTab != v) {
                        selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        selectedTab.setSelected(false);
                        selectedTab.setTextColor(getResources().getColor(R.color.black));
                    }

                    v.setSelected(true);
                    selectedTab = (TextView) v;
                    selectedTab.setTextColor(ColorConst.getColor(R.color.title_bg_red));
                    // currentIndex holds the clicked tab's 1-based tag, after setTitles had set it
                    // to 0.
                    currentIndex = (Integer) v.getTag();

                    // The indicator is attached on click only from HONEYCOMB up, while the first
                    // tab at build time gets it unconditionally.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.menu_selected);
                    }
                    // The listener is called even when the already selected tab is clicked again.
                    if (tabListener != null) {
                        tabListener.onIndexChanged(currentIndex);
                    }

                }

            });

            if (i == 0) {
                selectedTab = tab;
                tab.setSelected(true);
                tab.setTextColor(ColorConst.getColor(R.color.title_bg_red));
                selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.menu_selected);
            } else {
                tab.setTextColor(getResources().getColor(R.color.black));
            }

            tab.setBackgroundColor(getResources().getColor(R.color._f6f6f8));
            tabViews.add(tab);
            contentLayout.addView(tab);
        }
    }

    public final void selectTab(int index) {
        // index is a 0-based position in tabViews, so selectTab(2) reports 3. An index outside the
        // list throws from List.get.
        tabViews.get(index).performClick();
    }

    public final void setTabSelectListener(IndexChangeListener listener) {
        tabListener = listener;
    }
}
