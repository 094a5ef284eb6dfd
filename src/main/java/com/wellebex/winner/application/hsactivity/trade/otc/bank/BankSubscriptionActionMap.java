package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

// Maps entrust action codes to the case numbers used in BankSubscription
final class BankSubscriptionActionMap{
	final static int[] actionIndexes = new int[EntrustActionCodes.getActionCodes().length];
	static{
		try {
			// Each entry sits in its own try, so a missing code leaves only its own slot at 0.
			actionIndexes[EntrustActionCodes.QUERY_FUNDS - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			actionIndexes[EntrustActionCodes.CODE_CHANGED - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
