package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base for quote panels whose periodic data refresh the host starts and stops through startRefresh
 * and stopRefresh.
 */
public abstract class AbstractQuoteView extends LinearLayout {

	public AbstractQuoteView(Context context) {
		super(context);
	}

	public AbstractQuoteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AbstractQuoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void startRefresh();

	public abstract void stopRefresh();

}
