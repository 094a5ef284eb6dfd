/*
 * Shared click handler for MenuButtonAdapter buttons: reads the IconMenuItem from the clicked
 * view's tag and forwards it to the adapter's listener, if one is set.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.view.View;

import com.wellebex.winner.model.IconMenuItem;

final class MenuClickListener implements View.OnClickListener{
	final MenuButtonAdapter adapter;
	MenuClickListener(MenuButtonAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View v) {
		IconMenuItem menuItem = (IconMenuItem)v.getTag();
		if(adapter.clickListener != null){
			adapter.clickListener.onItemClick(menuItem, v);
		}
	}
	
}
