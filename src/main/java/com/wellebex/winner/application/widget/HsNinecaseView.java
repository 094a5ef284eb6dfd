/*
 * A four-column grid with no selection highlight, whose 1-pixel spacing lets the grey background
 * show through as lines between the cells.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.wellebex.stockwinner.ajzq.R;

public class HsNinecaseView extends GridView {

    /**
     * 背景色
     */
    private int bgColor = R.color._fafafa;

    public HsNinecaseView(Context context) {
        super(context);
        initGrid();
    }

    public HsNinecaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public HsNinecaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGrid();
    }

    private void initGrid() {
        setSelector(android.R.color.transparent);
        setNumColumns(4);
        setBackgroundColor(getResources().getColor(R.color._cbcbcb));
        // The 1-pixel gaps over the _cbcbcb background form the borders between cells.
        setHorizontalSpacing(1);
        setVerticalSpacing(1);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }
}
