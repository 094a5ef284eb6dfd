/*
 * Copies two integer lists into arrays, records the first list's size as count, and keeps the
 * owning activity.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import java.util.List;

final class IndexSnapshot {
	
	
	final TurnChengjiaomingxiActivity activity;

	Integer[] values;
	Integer[] keys;
	int count;
	public IndexSnapshot(TurnChengjiaomingxiActivity activity,List<Integer> sz, List<Integer> ks) {
		this.activity=activity;
		keys = ks.toArray(new Integer[0]);
		values = sz.toArray(new Integer[0]);
		count = sz.size();
	}
}
