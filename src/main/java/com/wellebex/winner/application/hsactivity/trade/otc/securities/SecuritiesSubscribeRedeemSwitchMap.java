/*
 * Holds a table indexed by action code minus one and sized to the number of action codes; only
 * CODE_CHANGED gets case 1, and all other codes keep 0.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

// Maps entrust action codes to the case numbers used in SecuritiesSubscribeRedeem
final class SecuritiesSubscribeRedeemSwitchMap {
	final static int[] ACTION_CASES = new int[EntrustActionCodes.getActionCodes().length];
	static {
		ACTION_CASES[EntrustActionCodes.CODE_CHANGED - 1] = 1;
	}
}
