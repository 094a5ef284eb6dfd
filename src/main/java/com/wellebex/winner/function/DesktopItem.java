/*
 * Holds the display name of one desktop function entry.
 */
package com.wellebex.winner.function;

/**
 * 桌面Item.
 * 
 */
public final class DesktopItem {

	private String name;

	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}
	
}
