/*
 * Whenever the vote page's web database exceeds its quota, grants it 5 * 1024 * 1024 = 5,242,880
 * bytes, whatever size it estimated.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class VoteWebChromeClient extends WebChromeClient {
	final VoteMessageHandler handler;

	VoteWebChromeClient(VoteMessageHandler h) {
		this.handler = h;
	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
         quotaUpdater.updateQuota(5 * 1024 * 1024);//扩张数据库大小
	}

}
