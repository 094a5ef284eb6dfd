/*
 * Text callback that ScrollStateListener attaches to the head view while scrolled down, writing
 * each text it receives into the activity's statusText.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateTextCallback;

final class ScrollTitleCallback implements ColligateTextCallback {
	final ScrollStateListener	outer;

	ScrollTitleCallback( ScrollStateListener scrollStateListener ){
		this.outer = scrollStateListener;
	}

	@Override
	public final void onText( String text ){
		this.outer.activity.statusText.setText( text );
	}
}
