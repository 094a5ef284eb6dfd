/*
 * TradeMenuClickHandler calls this for the one TradeMenuView item whose jumpId is handled in place
 * instead of by navigation.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

public abstract interface MenuActionListener
{
	public abstract void onAction();
}
