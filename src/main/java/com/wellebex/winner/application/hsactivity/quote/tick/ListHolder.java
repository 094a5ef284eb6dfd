/*
 * Holds two lists as Integer arrays, with size taken from the first list only; toArray throws
 * ArrayStoreException if either list holds a non-Integer.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import java.util.List;

final class ListHolder {
    Integer[] firstList;
    Integer[] secondList;
    int size;
	final ChengjiaomingxiActivity activity;

    public ListHolder(ChengjiaomingxiActivity activity, List firstList, List secondList) {
    	this.activity = activity;
        this.firstList = (Integer[])firstList.toArray(new Integer[0]);
        this.secondList = (Integer[])secondList.toArray(new Integer[0]);
        this.size = firstList.size();
    }
}
