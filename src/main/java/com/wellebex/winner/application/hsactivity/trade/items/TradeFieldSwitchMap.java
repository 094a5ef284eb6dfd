/*
 * Fixed lookup table from FieldName ordinal to a branch number: amount→1, code→2, name→3, rate→4,
 * enableamount→5, entrustno→6, date→7, type→8. Each unlisted field keeps 0. Each assignment has
 * its own try block, so a constant missing at runtime (NoSuchFieldError) skips only that entry and
 * class loading does not fail.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class TradeFieldSwitchMap {

	// 字段序号到分支编号的映射
	static final int[] CASE_BY_ORDINAL = new int[FieldName.values().length];

	static {
		try {
			CASE_BY_ORDINAL[FieldName.amount.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.code.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.name.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.rate.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.enableamount.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.entrustno.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.date.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.type.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
	}
	
}
