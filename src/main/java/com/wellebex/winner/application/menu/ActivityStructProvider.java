/*
 * Implemented by pages that report their own ActivityEntry, with its title and Activity class.
 */
package com.wellebex.winner.application.menu;

/**
 * 提供页面对应的ActivityEntry.
 */
public interface ActivityStructProvider {
	ActivityEntry getActivityStruct();
}
