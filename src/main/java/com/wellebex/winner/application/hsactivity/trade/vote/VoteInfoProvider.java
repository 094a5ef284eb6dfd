/*
 * Declares getDescription, which each implementer uses to supply one text description.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

public abstract interface VoteInfoProvider {
	public abstract String getDescription();
}
