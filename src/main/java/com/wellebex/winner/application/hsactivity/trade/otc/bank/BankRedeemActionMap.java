package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

// Maps entrust action codes to the case numbers used in BankRedeem
final class BankRedeemActionMap{
	/**
	 * The array is sized to the number of action codes, and unmapped slots keep 0, which no case
	 * handles.
	 */
	final static int[] actionIndexes = new int[EntrustActionCodes.getActionCodes().length];
	static{
		try {
			// A NoSuchFieldError is ignored, so the static block still completes and the slot
			// stays 0.
			actionIndexes[EntrustActionCodes.CODE_CHANGED - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
