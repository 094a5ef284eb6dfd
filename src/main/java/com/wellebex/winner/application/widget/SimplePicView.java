/*
 * A LinearLayout holding one full-size ImageView that shows the given drawable resource.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SimplePicView extends LinearLayout {
	ImageView imageView;

	public SimplePicView(Context context, int drawable) {
		super(context);
		imageView = new ImageView(context);
		LayoutParams imageViewParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(imageViewParams);
		addView(imageView);
		// The drawable is set as the background, so it is stretched to the view's bounds.
		imageView.setBackgroundResource(drawable);
	}
}
