package com.wellebex.winner.application.hsactivity.base.adapter;

import android.view.View;

import com.wellebex.winner.model.MenuItem2;

/**
 * Forwards a click to the adapter's current listener. Clicks are dropped while no listener is set.
 */
final class MenuClickListener implements View.OnClickListener{
	final MenuButtonAdapter adapter;
	MenuClickListener(MenuButtonAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View v) {
		MenuItem2 menuItem = (MenuItem2)v.getTag();
		if(adapter.clickListener != null){
			adapter.clickListener.onItemClick(menuItem, v);
		}
	}
	
}
