/*
 * A TextView whose isFocused always returns true; its three constructors only pass their arguments
 * to TextView.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }
    

    //这个函数要设为true 
    //因为要实现文字滚动，必须要获取焦点，而textview默认是没有焦点的，所以要跟踪它的是否有焦点。
    @Override
    public boolean isFocused() {
            return true;
    }
}
