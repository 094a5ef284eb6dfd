/*
 * Holds market type constants; DEFAULT_TYPE is 1, and TYPE_VALUES holds only that value.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

public final class MarketTypeIds {

	public static final int DEFAULT_TYPE = 1;

	private static final int[] TYPE_VALUES = { 1 };

	protected MarketTypeIds() {
	}

}
