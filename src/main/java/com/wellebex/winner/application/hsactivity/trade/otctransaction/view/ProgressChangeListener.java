package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

/**
 * Listener slot of MyTextRoundCornerProgress for progress changes.
 */
public interface ProgressChangeListener {
}
