/*
 * A row of page indicators: count image views, one showing the selected drawable and the rest the
 * normal one. Whenever buildIndicators rebuilds the row, it reads the starting index from the
 * view's tag. With count of 1 or less the row is hidden, and setCurrentIndex does nothing in that
 * case.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

public class NoticeNum extends LinearLayout {

    private Context context;
    private int count = 3;
    private int normalDrawable;
    private int selectedDrawable;
    private int currentIndex = 0;
    private boolean useLineIndicator;

    public NoticeNum(Context context) {
        super(context);
        // This constructor leaves both drawables at 0, and setBackgroundResource(0) clears a
        // background, so the dots have no image until set.
        this.context = context;
        buildIndicators();
    }

    public NoticeNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        selectedDrawable = R.drawable.red_point;
        normalDrawable = R.drawable.gray_point;
        buildIndicators();
    }

    public final void setCount(int count) {
        this.count = count;
        buildIndicators();
    }

    private void buildIndicators() {

        removeAllViews();
        setGravity(Gravity.CENTER);
        currentIndex = 0;
        // The tag must be a String holding an integer; any other tag type is caught as
        // ClassCastException, and the index stays 0.
        if (null != getTag()) {
            try {
                currentIndex = Integer.parseInt((String) getTag());
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        if (count > 1) {
            setVisibility(View.VISIBLE);
            // One params object is shared by every child.
            LinearLayout.LayoutParams param = null;
            if (useLineIndicator) {
                int w = StringUtils.dpToPx(24);
                // Integer division splits 24 dp among the items; for example, four items each get
                // a quarter of dpToPx(24), with any remainder dropped.
                param = new LinearLayout.LayoutParams(w / count, StringUtils.dpToPx(1));
            } else {
                param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                param.leftMargin = 5;
                param.rightMargin = 5;
            }
            for (int i = 0; i < count; i++) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(param);
                image.setBackgroundResource(normalDrawable);
                addView(image);
            }
            // currentIndex must be below count; otherwise getChildAt returns null.
            getChildAt(currentIndex).setBackgroundResource(selectedDrawable);
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void setCurrentIndex(int index) {

        if (count > 1) {
            // index must be within 0..count-1. The old selection is reset before the new one is
            // marked.
            getChildAt(currentIndex).setBackgroundResource(normalDrawable);
            getChildAt(index).setBackgroundResource(selectedDrawable);
            currentIndex = index;
        }
    }

    public final void resetNormalDrawable() {
        // Only the field changes; existing children are redrawn with it at the next
        // buildIndicators or setCurrentIndex.
        this.normalDrawable = R.drawable.gray_point;
    }

    public final void resetSelectedDrawable() {
        this.selectedDrawable = R.drawable.red_point;
    }
}
