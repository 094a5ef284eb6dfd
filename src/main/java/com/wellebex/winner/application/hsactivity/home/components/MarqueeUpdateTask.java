/*
 * Rebuilds the marquee's ViewFlipper children on the UI thread: one single-line TextView per
 * title, tagged with its index and wired to the shared item click listener.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.graphics.Color;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class MarqueeUpdateTask implements Runnable {
	final MarqueeComponent owner;

	MarqueeUpdateTask(MarqueeComponent marqueeComponent) {
		owner = marqueeComponent;
	}

	@Override
	public void run() {
		// Old children are removed first, so an empty list leaves the container empty.
		owner.container.removeAllViews();
		
		if (owner.titles == null || owner.titles.size() <= 0) {
			return;
		}

		for (int i = 0; i < owner.titles.size(); i++) {
			TextView aText = new TextView(owner.activity);
			aText.setId(i);
			aText.setText((CharSequence) owner.titles.get(i));
			aText.setMaxLines(1);
			aText.setTextSize(16);
			aText.setGravity(17);// 居中
			aText.setTextColor(Color.argb(255, 51, 51, 51));
			aText.setTag(Integer.valueOf(i));
			aText.setOnClickListener(owner.itemClickListener);
			// -1 for width and height is MATCH_PARENT, so each text fills one flipper page.
			owner.container.addView(aText, -1, -1);

			owner.container.setBackgroundResource(R.drawable.home_marqueeinfobox);
		}
	}
}
