/*
 * Per-download state stored as the progress bar's tag. It holds whether a finished local copy
 * exists, its path or the remote url, the file name and a formatted size label; the state starts
 * IDLE.
 */
package com.wellebex.winner.application.hsactivity.hybird;

final class DownloadTag {
	final WebViewGeneralActivity activity;
	public int state;
	public boolean fileReady;
	public String filePath;
	public String fileName;
	public String sizeLabel;

	DownloadTag(WebViewGeneralActivity activity) {
		this.activity = activity;
		this.state = DownloadStatus.IDLE;
	}
}
