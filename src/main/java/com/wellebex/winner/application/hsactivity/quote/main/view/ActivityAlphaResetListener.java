/*
 * Sets the hosting activity's window alpha back to 1.0 (fully opaque) when a popup is dismissed.
 * The view's context is cast to Activity, so it must be one.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class ActivityAlphaResetListener implements PopupWindow.OnDismissListener {

	final FenshiMainView view;

 	ActivityAlphaResetListener(FenshiMainView view) {
		this.view = view;
	}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params1 = ((Activity) view.context).getWindow()
				.getAttributes();
		params1.alpha = 1.0f;
		((Activity) view.getContext()).getWindow().setAttributes(params1);
	}

}
