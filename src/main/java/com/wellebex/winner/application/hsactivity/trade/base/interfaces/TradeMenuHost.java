package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

/**
 * Marks a screen that shows a trade menu and opens its modules.
 */
public interface TradeMenuHost {
}
