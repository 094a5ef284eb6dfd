package com.wellebex.winner.application.hsactivity.trade.base.listener;

/**
 * Marks a screen that supplies its own warning dialog buttons
 * (getPositiveButtonOnClickListener / getNegativeButtonOnClickListener).
 */
public interface DialogButtonProvider {
}
