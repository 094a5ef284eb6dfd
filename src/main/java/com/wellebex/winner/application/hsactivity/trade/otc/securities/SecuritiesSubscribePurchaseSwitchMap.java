/*
 * Holds a table indexed by action code minus one and sized to the number of action codes; REFRESH
 * yields case 1, CODE_CHANGED case 2, and every other code stays 0.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

// Maps entrust action codes to the case numbers used in SecuritiesSubscribePurchase
final class SecuritiesSubscribePurchaseSwitchMap {
	final static int[] ACTION_CASES = new int[EntrustActionCodes.getActionCodes().length];
	static {
		ACTION_CASES[EntrustActionCodes.REFRESH - 1] = 1;
		ACTION_CASES[EntrustActionCodes.CODE_CHANGED - 1] = 2;
	}
}
