/*
 * Fixed lookup table from FieldName ordinal to a branch number: code→1, amount→2, oppno→3, flag→4.
 * Every other ordinal stays 0, and any constant missing at runtime is skipped.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class CodeAmountOppnoFlagSwitchMap {

	// 字段序号到分支编号的映射
	static final int[] CASE_BY_ORDINAL = new int[FieldName.values().length];

	static {
		try {
			CASE_BY_ORDINAL[FieldName.code.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.amount.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.oppno.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.flag.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
	
}
