/*
 * Posted by SplashHandler when the site list payload cannot be applied; long-toasts that the quote
 * server address is unavailable.
 */
package com.wellebex.winner.application.base;

import android.widget.Toast;

final class QuoteServerErrorToast implements Runnable {

	final SplashHandler handler;

	QuoteServerErrorToast(SplashHandler splashHandler) {
		this.handler = splashHandler;
	}

	public final void run() {
		Toast.makeText(this.handler.manager.context, "无法获取行情服务器地址！", 1).show();
	}
}
