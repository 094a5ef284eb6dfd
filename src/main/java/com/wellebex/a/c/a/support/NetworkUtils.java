/*
 * Reports whether the device has a connected active network and times a TCP connect to each server
 * site. isNetworkConnected reads ConnectivityManager through ConnectionManager's context and
 * returns true whenever it cannot tell. probeAll queues one probe per site on the ThreadManager
 * pool and returns at once. Results then arrive on pool threads in no fixed order; each probe uses
 * its own socket and locks the listener only while reporting.
 */
package com.wellebex.a.c.a.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.sdk.net.api.connection.TrafficListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * Network state and site probing for the connection layer; the context is the one set on
 * ConnectionManager.
 */
public final class NetworkUtils {

	private NetworkUtils() {
	}

	/**
	 * True when the active network is connected. Without a context the state cannot be read and
	 * the connect attempt itself decides, so true is returned.
	 */
	public static boolean isNetworkConnected() {
		Context context = ConnectionManager.getInstance().getContext();
		if (context == null) {
			return true;
		}
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated like a missing context.
		if (manager == null) {
			return true;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return (info != null) && info.isConnected();
	}

	/**
	 * Probes every site on its own pool thread by opening a TCP connection to the port the socket
	 * transport uses (the third address field) within the site's timeout, and reports each result
	 * to the listener, one report at a time: the time taken in ms, and true as the last argument when it failed.
	 */
	public static void probeAll(List<ServerAddress> sites, final TrafficListener listener) {
		if (sites == null) {
			return;
		}
		for (final ServerAddress site : sites) {
			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					probe(site, listener);
				}
			});
		}
	}

	private static void probe(ServerAddress site, TrafficListener listener) {
		long start = System.currentTimeMillis();
		boolean failed = false;
		Socket socket = new Socket();
		try {
			// Socket.connect takes the timeout in milliseconds, and 0 waits without limit.
			socket.connect(new InetSocketAddress(site.getHost(), site.getUdpPort()), site.getTimeout());
		} catch (IOException e) {
			failed = true;
		} catch (IllegalArgumentException e) {
			// A port outside 0 to 65535 or a negative timeout throws this rather than IOException.
			// Catching it marks the site failed instead of ending the pool task.
			failed = true;
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		// On failure the time includes the wait: a silent site with a 3000 ms timeout reports
		// about 3000, with true as the last argument.
		long elapsed = System.currentTimeMillis() - start;
		if (listener != null) {
			// the listeners keep their results in plain maps and fields: one report at a time
			synchronized (listener) {
				listener.onTraffic(site, elapsed, failed);
			}
		}
	}
}
