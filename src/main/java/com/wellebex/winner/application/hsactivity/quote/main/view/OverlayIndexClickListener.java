/*
 * On click, opens the overlay-index popup anchored to the activity window's decor view and passes
 * showOverlay through. Before that, an event goes to TCAgent only when the config value
 * "talkigdata_enable" equals "1".
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class OverlayIndexClickListener implements View.OnClickListener {

	final FenshiMainView view;

	final boolean showOverlay;

	OverlayIndexClickListener(FenshiMainView view, boolean bool) {
		this.view = view;
		showOverlay = bool;
	}

	@Override
	public final void onClick(View v) {
		if(AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
			TCAgent.onEvent( v.getContext(), "200028"  ,"\u53e0\u52a0\u6307\u6570");
		view.showOverlapPopup(((Activity) view.getContext()).getWindow().getDecorView(),showOverlay);
	}

}
