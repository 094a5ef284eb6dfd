/*
 * String map whose toString returns its option_code entry, or null when that entry is absent, so
 * anything rendering it by toString shows that code.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import java.util.HashMap;

final class OptionCodeMap extends HashMap<String, String> {
	final OptionExercise exercise;

	OptionCodeMap(OptionExercise optionExercise) {
		super(2);
		this.exercise = optionExercise;
	}
	
	@Override
	public final String toString() {
		return get("option_code");
	}
}
