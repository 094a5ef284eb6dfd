/*
 * A single-line TextView that scrolls its text as a marquee without stopping. Every constructor
 * applies the same setup, and the focus override lets the scrolling run whether or not the view
 * really has focus.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public MarqueeTextView(Context context) {
        super(context);
        initMarquee();
    }

    // Always report focus so the marquee keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }

    private void initMarquee() {
        // A repeat limit of -1 repeats the marquee indefinitely; single-line mode and MARQUEE
        // ellipsizing are both needed for the text to scroll.
        setMarqueeRepeatLimit(-1);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setPadding(1, 0, 1, 0);
    }
}
