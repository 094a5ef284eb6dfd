/*
 * Forwards a click on a QuoteMianTitle tab to its tab listener, selecting the index parsed from
 * the view's tag. The tag's string must be a decimal integer.
 */
package com.wellebex.winner.application.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    
	TabClickListener(QuoteMianTitle quoteMianTitle) {
		this.quoteTitle = quoteMianTitle;
	}

	public final void onClick(View v) {
		quoteTitle.tabListener
				.selectIndex(Integer.parseInt(v.getTag().toString()));
	}

	final QuoteMianTitle quoteTitle;
}
