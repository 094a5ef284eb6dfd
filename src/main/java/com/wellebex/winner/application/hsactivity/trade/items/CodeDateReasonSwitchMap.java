package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

/**
 * Maps each FieldName ordinal to a switch branch number; fields absent from the enum at runtime
 * are skipped and stay 0.
 */
final class CodeDateReasonSwitchMap {

	// 字段序号到分支编号的映射
	static final int[] CASE_BY_ORDINAL = new int[FieldName.values().length];

	static {
		try {
			CASE_BY_ORDINAL[FieldName.code.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.date.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASE_BY_ORDINAL[FieldName.reason.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
	
}
