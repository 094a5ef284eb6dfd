/*
 * Callback that receives the page's vertical scroll offset; ScrollStateListener implements it.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

public interface ScrollListener {

	public void onScrolled( int scrollY );
}
