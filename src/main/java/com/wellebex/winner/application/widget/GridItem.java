/*
 * Holds the data for one grid cell: icon and title resource ids, a detail resource id and a url.
 */
package com.wellebex.winner.application.widget;

final class GridItem {
	
	int iconRes;
	int titleRes;
	int detail;
	String url;
	
	final AEStyle style;
	
	GridItem(AEStyle style) {
		this.style = style;
	}
	
}
