/*
 * Marker interface with no methods; the activity's columnSorter is assignable to it.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

public interface TabSelectListener {
}
