/*
 * Sets the activity window alpha back to 1.0 when the popup closes. Attributes are read and
 * written through the view's context field, which must be an Activity.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupWindowDismissListener implements PopupWindow.OnDismissListener {

	  final FenshiMainView view;

	  
	  PopupWindowDismissListener(FenshiMainView view) {
		this.view = view;
		}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params1 = ((Activity) view.context).getWindow()
				.getAttributes();
		params1.alpha = 1.0f;
		((Activity) view.context).getWindow().setAttributes(params1);
	}

}
