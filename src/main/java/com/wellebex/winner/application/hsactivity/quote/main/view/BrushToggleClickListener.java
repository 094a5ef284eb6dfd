/*
 * Switches the landscape chart between two K-line drawing styles. The flag flips and the brush
 * icon swaps. An overlay refresh runs only when switching back, and the K-line view is rebound
 * either way, even when it is null.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class BrushToggleClickListener implements View.OnClickListener {

	final ColligateLandscapeChartView view;

	BrushToggleClickListener(ColligateLandscapeChartView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.isAltKlineStyle = !view.isAltKlineStyle;
		if (view.isAltKlineStyle) {
			view.brushImage.setImageResource(R.drawable.brush_o);
		} else {
			view.brushImage.setImageResource(R.drawable.brush_c);
			if (view.klineView != null) {
				view.klineView.refreshOverlay();
			}
		}
		view.bindKlineView(view.klineView);
	}

}
