/*
 * Switches the pager to the page number stored as the clicked view's Integer tag.
 */
package com.wellebex.winner.application.widget;

import android.view.View;

final class TitlePageClickListener implements View.OnClickListener {

	final TitleViewPage page;

	TitlePageClickListener(TitleViewPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		int index = (Integer)v.getTag();
		page.pager.setCurrentItem(index);
	}

}
