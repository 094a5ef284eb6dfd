/*
 * Holds a title and a subtitle for HomeInfoListView; the constructor's arguments replace the empty
 * defaults, so a null argument ends up as null.
 */
package com.wellebex.winner.application.widget;

final class InfoEntry {

	String title;
	
	String subtitle;
	
	final HomeInfoListView owner;
	
	public InfoEntry(HomeInfoListView owner, String title, String subtitle) {
		this.owner = owner;
		this.title = "";
		this.subtitle = "";
		this.title = title;
		this.subtitle = subtitle;
	}

}
