/*
 * Forwards each new vertical scroll offset to an optional ScrollListener, which the stock detail
 * activity installs in initViews.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StockDetailScrollview extends ScrollView {
    private ScrollListener scrollListener;

    public StockDetailScrollview(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StockDetailScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockDetailScrollview(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null)
            scrollListener.onScrolled(t);
    }

    /**
     * Passing null stops forwarding, since onScrollChanged checks for a listener first.
     */
    public final void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
