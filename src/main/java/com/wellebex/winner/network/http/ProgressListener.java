/*
 * hasRead is the cumulative byte count. total is the body's content length, which OkHttp reports
 * as -1 when unknown.
 */
package com.wellebex.winner.network.http;

public interface ProgressListener {
	void onProgress(long hasRead, long total);
}
