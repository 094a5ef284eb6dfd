/*
 * TabView whose indicator is a red underline inside a wrapper LinearLayout. The left padding
 * TabView sets on the wrapper shifts the underline under the chosen title, and layoutIndicator
 * gives the underline the common title cell width.
 */
package com.wellebex.winner.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

/**
 * 自定义的Tab容器，下方有滑动的bar
 */

public class UnderlineTabView extends TabView {
    /**
     * Assigned by createIndicatorView while the TabView constructor runs; having no initializer,
     * it keeps that value once this class's fields initialize.
     */
    private View underline;

    public UnderlineTabView(Context context) {
        super(context);
    }

    public UnderlineTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        super.init();
        // Runs inside the TabView constructor, before this class's own constructor body.
        setBackgroundColor(getResources().getColor(R.color.main_bgcolor));
    }

    /**
     * 创建游标
     *
     * @return
     */
    @Override
    protected final View createIndicatorView() {
        LinearLayout view = new LinearLayout(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        underline = new View(getContext());
        underline.setBackgroundColor(getResources().getColor(R.color.red));

        view.addView(underline);

        return view;
    }

    /**
     * 创建文本视图
     *
     * @return
     */
    @Override
    protected final TextView createTitleView() {
        TextView tab = new TextView(getContext());
        // Initial color only; after layout, updateIndicator recolors titles red or black.
        tab.setTextColor(getContext().getResources().getColor(R.color.main_textcolor));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.t5));
        return tab;
    }


    /**
     * 布局游标
     *
     * @param cellWidth 子视图的宽度
     */
    @Override
    protected final void layoutIndicator(int cellWidth) {
        LayoutParams params =
                new LayoutParams(cellWidth, getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
        // The height comes from a dimension resource, and bottom-left gravity keeps the underline
        // on the wrapper's bottom edge while padding sets its horizontal position.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        underline.setLayoutParams(params);
    }
}
