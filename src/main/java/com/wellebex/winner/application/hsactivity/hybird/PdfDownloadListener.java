/*
 * Reacts to WebView downloads by checking for a stored copy of the file and preparing the download
 * panel. It stores a DownloadTag on the progress bar for DownloadClickListener to read later, then
 * switches the UI through DownloadUiUpdater.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.DownloadListener;

import com.wellebex.winner.helper.LocalConfigStore;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.trades.R;

import java.io.File;

final class PdfDownloadListener implements DownloadListener {
	final WebViewGeneralActivity activity;

	PdfDownloadListener(WebViewGeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		String fileName = null;
		// The file name is everything after the last File.separator, so ".../docs/report.pdf"
		// gives "report.pdf". A url with no separator is ignored and no panel appears.
		int pos = url.lastIndexOf(File.separator);
		if (pos != -1) {
			File rfs;
			String t;
			DownloadTag tag = new DownloadTag(activity);
			fileName = url.substring(pos + 1);
			rfs = null;
			// A local copy is looked for only in the app's "pdf" directory and only while the SD
			// card is mounted; a missing file counts as no copy.
			if (StringUtils2.isSdCardMounted()) {
				t = LocalConfigStore.getAppDirectory("pdf");
				rfs = new File(t + File.separator + fileName);
				if (!rfs.exists()) {
					rfs = null;
				}
			}
			// A stored file counts as complete only when its byte length equals contentLength. A
			// partial or different file falls through to the download prompt with its formatted
			// size.
			if (rfs != null && rfs.length() == contentLength) {
				t = activity.getString(R.string.open_file);
				tag.fileReady = true;
				tag.filePath = rfs.getAbsolutePath();
			} else {
				tag.sizeLabel = "("
						+ StringUtils2.formatFileSize(contentLength) + ")";
				tag.fileReady = false;
				tag.filePath = url;
				tag.fileName = fileName;
				t = activity.getString(R.string.download_pdf) + tag.sizeLabel;
			}
			activity.progressBar.setTag(tag);
			// The view changes go through runOnUiThread so they run on the main thread whichever
			// thread delivered this callback.
			activity.runOnUiThread(new DownloadUiUpdater(this, t));
		}
	}

}
