/*
 * Starts loading a query page; the presenter calls it on setup and on pull-up.
 */
package com.wellebex.winner.trade.query;

public interface PageLoader {
	public void load();
}
