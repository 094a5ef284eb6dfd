/*
 * Sizes the owner's CircleLayout to fill the main activity's upper layout minus the advertisement
 * height, once that layout has a measured height.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

final class CircleLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CircleIconComponent owner;

	CircleLayoutPreDrawListener(CircleIconComponent circleIconComponent) {
		owner = circleIconComponent;
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean onPreDraw() {
		final int ah = owner.advertiseHeight;
		// Before the first measure the height is 0, so this waits, and laidOut stops later passes
		// from resetting the params. For example, an upper height of 900 px and advertiseHeight
		// 200 give a circle 700 px tall.
		if (((HsMainActivity) owner.activity).getUpLayout()
				.getMeasuredHeight() > 0 && !owner.laidOut) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(((HsMainActivity) owner.activity).getUpLayout()
							.getMeasuredHeight() - ah));
			owner.circleLayout.setLayoutParams(params);
			owner.laidOut = true;
		}
		// Returning true never cancels the current draw pass.
		return true;
	}
}
