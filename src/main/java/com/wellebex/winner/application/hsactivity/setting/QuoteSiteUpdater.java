/*
 * Runs on the UI thread to show the quote site name that AboutMessageHandler stored in About's
 * static field.
 */
package com.wellebex.winner.application.hsactivity.setting;

final class QuoteSiteUpdater implements Runnable {
	final AboutMessageHandler handler;

	QuoteSiteUpdater(AboutMessageHandler messageHandler) {
		handler = messageHandler;
	}

	@Override
	public final void run() {
		String info = "当前行情站点信息：";
		info += About.currentQuoteSiteInfo;
		handler.about.quoteSiteText.setText(info);
	}
}
