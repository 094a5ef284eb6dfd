/*
 * Fetches the callback's URL over HttpURLConnection and streams the body into a temporary file
 * next to the target, then renames it into place, so a half-written download never carries the
 * final name. The directory is the app cache dir plus winner/ and the owner's sub directory, and
 * it is created when missing.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a loaded https icon into the icon cache directory under its last path segment, where
 * FormatNetData.buildViews finds it on the next build.
 */
final class IconDownloadTask implements Runnable {
	final IconImageCallback callback;

	IconDownloadTask(IconImageCallback iconCallback) {
		callback = iconCallback;
	}

	@Override
	public final void run() {
		String url = callback.url;
		File dir = new File(callback.owner.getContext().getCacheDir().getAbsolutePath() + "/winner/"
				+ callback.owner.getCacheSubDir());
		if (!dir.exists())
			dir.mkdirs();
		// The name is everything after the last slash, so .../icons/a.png gives a.png; a URL with
		// no slash keeps the whole string because lastIndexOf returns -1.
		File target = new File(dir, url.substring(url.lastIndexOf("/") + 1));
		File temp = new File(dir, target.getName() + ".tmp");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200, redirects included, ends the run without writing a file.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				// Both streams are closed in finally before the rename below, so the temp file is
				// complete when it moves.
				out.close();
				in.close();
			}
			temp.renameTo(target);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure removes the partial temp file and leaves any target saved by an earlier
			// run untouched.
			temp.delete();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
