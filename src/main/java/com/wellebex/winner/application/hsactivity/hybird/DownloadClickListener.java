/*
 * Handles taps on the download progress bar, using the DownloadTag that PdfDownloadListener
 * attached. A file already on disk opens in PDFViewActivity, an idle download starts through
 * ProgressCaller, and a running one is cancelled.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.network.http.ProgressCaller;
import com.wellebex.winner.trades.R;

final class DownloadClickListener implements View.OnClickListener {
	final WebViewGeneralActivity activity;

	DownloadClickListener(WebViewGeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DownloadTag tag = (DownloadTag) v.getTag();
		if (tag.fileReady) {
			Intent intent = new Intent(activity, PDFViewActivity.class);
			intent.putExtra("file_path", tag.filePath);
			activity.startActivity(intent);
		} else if (tag.state == DownloadStatus.IDLE) {
			tag.state = DownloadStatus.DOWNLOADING;
			activity.progressText.setText(activity
					.getString(R.string.cancel_btn_text));
			activity.progressText.setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.progressBar.setProgress(0);
			// For a file not yet on disk, filePath holds the download url and fileName the name
			// taken from it; the returned call is kept so cancelDownload can stop it.
			activity.downloadCall = ProgressCaller.enqueue(
					tag.filePath,
					new PdfDownloadCallback(activity, tag.fileName),
					new DownloadProgressListener(activity));
		} else if (tag.state == DownloadStatus.DOWNLOADING) {
			if (activity.downloadCall != null) {
				activity.cancelDownload();
			}
		}
	}
}
