/*
 * Runs on the UI thread to show the trade site name that AboutMessageHandler stored in About's
 * static field.
 */
package com.wellebex.winner.application.hsactivity.setting;

final class TradeSiteUpdater implements Runnable {
	final AboutMessageHandler handler;

	TradeSiteUpdater(AboutMessageHandler messageHandler) {
		handler = messageHandler;
	}

	@Override
	public final void run() {
		String info = "当前交易站点信息：";
		info += About.currentTradeSiteInfo;
		handler.about.tradeSiteText.setText(info);
	}
}
