/*
 * Handles taps in a menu list. It reads the tapped row as an IconMenuItem, closes the activity's
 * more menu, then passes the view and item to onMenuItemClick.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.wellebex.winner.model.IconMenuItem;

final class SinglePageItemClickListener implements OnItemClickListener {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageItemClickListener(AbstractSinglePageHListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition must return a IconMenuItem here, or the cast throws.
		IconMenuItem selecedtItem = (IconMenuItem) parent.getItemAtPosition(position);
		// A null view still goes through, so only a view that is present and disabled is ignored.
		if (view == null || view.isEnabled()) {
			activity.dismissMoreMenu();
			activity.onMenuItemClick(view, selecedtItem);
		}
	}

}
