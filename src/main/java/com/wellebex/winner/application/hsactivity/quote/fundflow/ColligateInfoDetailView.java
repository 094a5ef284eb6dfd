/*
 * Base for vertical detail panels that load data over HTTP. Each panel is its own HttpCallback,
 * shows a LoadingView as its first child, and leaves subclasses to report the outcome through
 * onLoadFinished.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.wellebex.winner.network.http.HttpCallback;

public abstract class ColligateInfoDetailView extends LinearLayout implements HttpCallback {
    private Handler handler = new DetailHandler(this);

    protected LoadingView loadingView;

    /**
     * FundFlowCircularView passes 1 for data shown, 0 for no data and -1 for failure.
     */
    protected abstract void onLoadFinished(int result);

    public ColligateInfoDetailView(Context context) {
        super(context);
        initView();
    }

    public ColligateInfoDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, and a height that wraps
        // the content.
        setLayoutParams(new LayoutParams(-1, -2));
        setGravity(Gravity.CENTER);
        this.loadingView = new LoadingView(getContext());
        addView(this.loadingView);
    }
}
