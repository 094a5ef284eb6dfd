/*
 * Posted by SplashHandler on a site list reply with no payload; long-toasts that the quote server
 * address is unavailable.
 */
package com.wellebex.winner.application.base;

import android.widget.Toast;

final class EmptyAddressToast implements Runnable {

	final SplashHandler handler;

	EmptyAddressToast(SplashHandler splashHandler) {
		this.handler = splashHandler;
	}

	public final void run() {
		Toast.makeText(this.handler.manager.context, "无法获取行情服务器地址！", 1).show();
	}
}
