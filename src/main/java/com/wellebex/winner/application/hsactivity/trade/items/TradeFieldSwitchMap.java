package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.entrust.EntrustField;

/**
 * Branch table for eight entrust fields, numbered 1 to 8 in the order below; any unlisted field
 * maps to 0.
 */
final class TradeFieldSwitchMap {

	// 字段序号到分支编号的映射
	static final int[] CASE_BY_ORDINAL = new int[EntrustField.values().length];

	static {
		// Each entry has its own try, so a field missing from the enum leaves only that slot at 0.
		try {
			CASE_BY_ORDINAL[EntrustField.amount.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[EntrustField.code.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[EntrustField.name.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[EntrustField.rate.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[EntrustField.enableamount.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[EntrustField.entrustno.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[EntrustField.date.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[EntrustField.type.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
	}
	
}
