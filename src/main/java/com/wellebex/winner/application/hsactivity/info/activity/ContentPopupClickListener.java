/*
 * Routes taps on the popup's controls. Close dismisses the popup. The page buttons step position
 * within 0..count-1 and request that entry. The font buttons change the static font size, shared
 * by all popups, within the owner's bounds and reapply it.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class ContentPopupClickListener implements View.OnClickListener {

	final InfoPopupView owner;

	ContentPopupClickListener(InfoPopupView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_content_close:
			owner.dismiss();
			break;
		case R.id.previous_page:
			// At the first entry a previous tap does nothing; loadContent only sends a request,
			// and ContentPopupHandler applies the reply later.
			if (owner.position > 0) {
				owner.position--;
				owner.loadContent(owner.contents[owner.position], owner.handler);
			}
			break;
		case R.id.next_page:
			if (owner.position < owner.count - 1) {
				owner.position++;
				owner.loadContent(owner.contents[owner.position], owner.handler);
			}
			break;
		case R.id.info_content_add:
			if (InfoPopupView.fontSize < owner.maxFontSize) {
				InfoPopupView.fontSize++;
				// fontSize is in scaled units, so it is multiplied by the scaled density and set
				// in raw pixels; for example 17 at density 2.0 gives 34 px.
				float d = Resources.getSystem().getDisplayMetrics().scaledDensity;
				owner.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) InfoPopupView.fontSize * d);
				owner.updateFontButtons();
			}
			break;
		case R.id.info_content_reduce:
			if (InfoPopupView.fontSize > owner.minFontSize) {
				InfoPopupView.fontSize--;
				float d = Resources.getSystem().getDisplayMetrics().scaledDensity;
				owner.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) InfoPopupView.fontSize * d);
				owner.updateFontButtons();
			}
			break;
		}
	}
}
