/*
 * Handles taps in the index overlay popup. With showTopPopup false, any tap just dismisses it.
 * Otherwise the cancel button clears the compare index and re-requests quotes. Each index button
 * switches to its index, restoring the compare chart and base price that FenshiMessageHandler
 * cached in FenshiMainView's statics, and the popup is then dismissed.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.stockwinner.ajzq.R;

final class IndexSelectClickListener implements View.OnClickListener {

	final FenshiMainView view;

	final boolean showTopPopup;

	IndexSelectClickListener(FenshiMainView view, boolean bool) {
		this.view = view;
		showTopPopup = bool;
	}

	@Override
	public final void onClick(View v) {
		if (!showTopPopup) {
			view.popupWindow.dismiss();
		} else {
			if (v.getId() == R.id.cancle_btn) {
				view.stockCode = null;
				if (view.fenshiView != null) {
					view.fenshiView.setCompareData((TimeSeriesBase) null);
				}
				view.requestQuotes();
			} else if (v.getId() == R.id.shang_zheng_zhi_shu) {
				// Tapping the index that is already selected only closes the popup, so no repeat
				// request is sent.
				if (view.stockCode == null || !view.stockCode.sameAs(FenshiMainView.indexRequestSh)) {
					view.stockCode = FenshiMainView.indexRequestSh;
					if (view.fenshiView != null) {
						view.fenshiView.setCompareData(FenshiMainView.previousQuote);
						view.fenshiView.setBasePrice(FenshiMainView.previousPrice);
					}
					view.setCurrentStock(view.stockCode);
				}
			} else if (v.getId() == R.id.shen_cheng_zhi_shu) {
				if (view.stockCode == null || !view.stockCode.sameAs(FenshiMainView.indexRequestSz)) {
					view.stockCode = FenshiMainView.indexRequestSz;
					if (view.fenshiView != null) {
						view.fenshiView.setCompareData(FenshiMainView.latestQuote);
						view.fenshiView.setBasePrice(FenshiMainView.latestPrice);
					}
					view.setCurrentStock(view.stockCode);
				}
			}
			view.popupWindow.dismiss();
		}
	}

}
