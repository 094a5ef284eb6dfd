/*
 * Holds constants only: the private constructor blocks instances, and the values run 0 to 2.
 */
package com.wellebex.winner.application.hsactivity.hybird;

/**
 * States of a download kept in DownloadTag.state.
 */
final class DownloadStatus {
	static final int IDLE = 0;
	static final int DOWNLOADING = 1;
	static final int DONE = 2;

	private DownloadStatus() {
	}
}
