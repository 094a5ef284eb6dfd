package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

/**
 * Marks a trade screen.
 */
public interface TradePage {
}
