/*
 * Session callback that passes tag, error and node events to the reporter's heartbeat and adds
 * upload and download byte counts to the default SharedPreferences. The node calls cast that
 * heartbeat to FluxNodeHeartbeat, and TrafficReporter.run creates this class only when the
 * heartbeat is one. Both byte methods share the reporter's netType, prefs and editor fields,
 * creating prefs from reporter.context on first use.
 */
package com.a.c.b.traffic;

import android.preference.PreferenceManager;

import com.a.c.b.heartbeat.FluxHeartbeat;
import com.a.c.b.heartbeat.FluxNodeHeartbeat;
import com.a.util.Table;

final class FluxTrafficCallback extends FluxHeartbeat {
	final TrafficReporter reporter;

	FluxTrafficCallback(TrafficReporter trafficReporter) {
		reporter = trafficReporter;
	}

	@Override
	public final String getTag() {
		return reporter.heartbeat.getTag();
	}

	@Override
	public final void onError(int code, String msg) {
		reporter.heartbeat.onError(code, msg);
	}

	@Override
	public final void onNodes(Table[] nodes) {
		((FluxNodeHeartbeat) reporter.heartbeat).onNodes(nodes);
	}

	@Override
	public final void onNodesStopped(Table[] nodes) {
		((FluxNodeHeartbeat) reporter.heartbeat).onNodesStopped(nodes);
	}

	@Override
	public final void onDownload(long bytes) {
		String settings;
		// Mode 0 pools all traffic under "AllFlux"; mode 1 keeps "WIFI" and folds every other type
		// into "NO_WIFI". This rewrites netType on the shared reporter, and any other mode leaves
		// it as is.
		switch (TrafficReporter.mode) {
		case 0:
			reporter.netType = "AllFlux";
			break;
		case 1:
			if (!("WIFI").equals(reporter.netType))
				reporter.netType = "NO_WIFI";
			break;
		}

		if (reporter.prefs == null)
			reporter.prefs = PreferenceManager
					.getDefaultSharedPreferences(reporter.context);
		reporter.editor = reporter.prefs.edit();
		settings = "DOWN" + reporter.netType;
		// A missing key reads as 0; with netType "WIFI" the key is "DOWNWIFI", so a stored 1000
		// plus 500 bytes gives 1500.
		long alreadyTraffic = reporter.prefs.getLong(settings, 0) + bytes;
		// At Long.MAX_VALUE the put is skipped, but commit still runs.
		if (alreadyTraffic < Long.MAX_VALUE) {
			reporter.editor.putLong(settings, alreadyTraffic);
		}
		reporter.editor.commit();
	}

	@Override
	public final void onUpload(long bytes) {
		String settings;
		switch (TrafficReporter.mode) {
		case 0:
			reporter.netType = "AllFlux";
			break;
		case 1:
			if (!("WIFI").equals(reporter.netType))
				reporter.netType = "NO_WIFI";
			break;
		}

		if (reporter.prefs == null)
			reporter.prefs = PreferenceManager
					.getDefaultSharedPreferences(reporter.context);
		reporter.editor = reporter.prefs.edit();
		// Same steps as onDownload under the "UP" prefix, e.g. "UPNO_WIFI".
		settings = "UP" + reporter.netType;
		long alreadyTraffic = reporter.prefs.getLong(settings, 0) + bytes;
		if (alreadyTraffic < Long.MAX_VALUE) {
			reporter.editor.putLong(settings, alreadyTraffic);
		}
		reporter.editor.commit();
	}

}
