/*
 * Row type for the new-share calendar lists that adds an optional group title, which
 * CombineTitleListAdapter compares between neighbouring rows.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import com.wellebex.winner.trade.views.listview.TitleListItem;

public final class CalendarItem extends TitleListItem {
	private Object groupTitle;
	
	
	public final Object getGroupTitle(){
		return groupTitle;
	}
}
