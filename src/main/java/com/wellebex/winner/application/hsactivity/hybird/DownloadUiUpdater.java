/*
 * Main-thread step that swaps the web view for the download panel. It sets the label to the text
 * PdfDownloadListener computed, either the open-file prompt or the download prompt with size, and
 * draws it in white.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.view.View;

import com.wellebex.winner.trades.R;

final class DownloadUiUpdater implements Runnable {
	final PdfDownloadListener outer;
	final String text;

	DownloadUiUpdater(PdfDownloadListener outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	@Override
	public final void run() {
		outer.activity.progressText.setVisibility(View.VISIBLE);
		outer.activity.progressBar.setVisibility(View.VISIBLE);
		outer.activity.webView.setVisibility(View.GONE);
		outer.activity.progressText.setText(text);
		outer.activity.progressText.setTextColor(outer.activity.getResources()
				.getColor(R.color.white_color));
	}
}
