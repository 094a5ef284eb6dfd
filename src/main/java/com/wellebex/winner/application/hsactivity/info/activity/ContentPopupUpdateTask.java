/*
 * Pushes the popup's current state into its views and shows the window if it is not already
 * showing. InfoPopupView.refresh runs it, and it does nothing when the context is an Activity that
 * is finishing.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class ContentPopupUpdateTask implements Runnable {

	final InfoPopupView owner;

	ContentPopupUpdateTask(InfoPopupView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!(owner.context instanceof Activity) || !((Activity) owner.context).isFinishing()) {
			// titles and dates are indexed by position, so when non-empty they need at least
			// position + 1 entries.
			if (owner.titles != null && owner.titles.length > 0) {
				owner.titleView.setText(owner.titles[owner.position]);
			}
			if (owner.dates != null && owner.dates.length > 0) {
				owner.dateView.setText(owner.dates[owner.position]);
			}
			if (owner.count != 0) {
				owner.bottomLayout.setVisibility(View.VISIBLE);
				// The label is one-based: position 0 with count 5 gives 第1条/共5条. The previous
				// arrow is dimmed at position 0 and the next arrow at count - 1.
				String label = "第" + (owner.position + 1) + "条" + "/" + "共" + owner.count + "条";
				owner.numberView.setText(label);
				if (owner.position == 0) {
					owner.previousButton.setImageResource(R.drawable.previous_unselected);
				} else {
					owner.previousButton.setImageResource(R.drawable.previous_selector);
				}
				if (owner.position == owner.count - 1) {
					owner.nextButton.setImageResource(R.drawable.next_unselected);
				} else {
					owner.nextButton.setImageResource(R.drawable.next_selector);
				}
			} else {
				owner.bottomLayout.setVisibility(View.GONE);
			}

			// With null text the earlier content and size stay as they are.
			if (owner.text != null) {
				owner.contentText.setText(owner.text);
				float d = Resources.getSystem().getDisplayMetrics().scaledDensity;
				owner.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) InfoPopupView.fontSize * d);
			}

			// Without an anchor the popup is placed over its own root view; the constructor's
			// offsets centre it, and update applies the computed size.
			if (owner.popup != null && !owner.popup.isShowing()) {
				if (owner.anchorView == null) {
					owner.popup.showAtLocation(owner.rootView, Gravity.BOTTOM | Gravity.RIGHT, (int) owner.offsetX,
							(int) owner.offsetY);
				} else {
					owner.popup.showAtLocation(owner.anchorView, Gravity.BOTTOM | Gravity.RIGHT, (int) owner.offsetX,
							(int) owner.offsetY);
				}
				owner.popup.update(owner.popupWidth, owner.popupHeight);
			}
		}
	}

}
