/*
 * Data holder for one grid button: its jump target, title texts, trade type and position, tied to
 * its HomeWidgetList.
 */
package com.wellebex.winner.application.hsactivity.home.components;

/**
 * Plain holder for one grid button; index stays 0 unless the five-argument constructor is used.
 */
final class GridButtonItem {
	public String jumpId;
	public String overrideTitle;
	public String displayName;
	public String title;
	/**
	 * Both constructors overwrite this initial 0 with their argument.
	 */
	public int tradeType = 0;
	public int index;
	final HomeWidgetList owner;

	public GridButtonItem(HomeWidgetList owner, String jumpId, String title, int tradeType) {
		this.owner = owner;
		this.jumpId = jumpId;
		this.title = title;
		this.tradeType = tradeType;
	}
	
	public GridButtonItem(HomeWidgetList owner, String jumpId, String title, int tradeType, int index) {
		this.owner = owner;
		this.jumpId = jumpId;
		this.title = title;
		this.tradeType = tradeType;
		this.index = index;
	}
}
