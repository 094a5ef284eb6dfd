/*
 * Wraps a list of DetailItem groups, which getGroups returns as is.
 */
package com.wellebex.winner.model;

import java.util.List;

public final class GroupList {
	private List<DetailItem> groups;

	public final List<DetailItem> getGroups() {
		return this.groups;
	}
}
