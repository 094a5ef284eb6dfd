/*
 * Maps the active network from ConnectivityManager to a short label, checking only the Wi-Fi type
 * explicitly.
 */
package com.core.service.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	/**
	 * 当前网络类型："WIFI"、移动网络的类型名（如 "MOBILE"），没有可用网络时为 "NONE"
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both give NONE.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null) {
			return "NONE";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// Any other type returns the platform's type name as is.
		return info.getTypeName();
	}
}
