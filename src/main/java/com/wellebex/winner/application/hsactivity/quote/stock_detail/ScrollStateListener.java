/*
 * Switches the activity's title bar as the detail page scrolls: past the head view's height it
 * shows the head view's price summary and live text, and scrolling back restores the update time
 * texts.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateTextCallback;

final class ScrollStateListener implements ScrollListener {
	final StockDetailActivity	activity;

	ScrollStateListener( StockDetailActivity activity ){
		this.activity = activity;
	}

	@Override
	public final void onScrolled( int scrollY ){
		// Strictly greater: at exactly the head view's height the page still counts as unscrolled.
		if( scrollY > this.activity.headView.getMeasuredHeight() ){
			this.activity.statusText.setText( this.activity.headView.getPriceSummary() );
			this.activity.timeText.setVisibility( View.GONE );
			this.activity.headView.setListener( new ScrollTitleCallback( this ) );
		} else {
			this.activity.headView.setListener( (ColligateTextCallback) null );
			this.activity.statusText.setText( this.activity.updateTimeText );
			this.activity.timeText.setVisibility( View.VISIBLE );
			this.activity.timeText.setText( this.activity.lastUpdateText );
		}
	}
}
