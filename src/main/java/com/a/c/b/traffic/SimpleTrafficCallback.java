/*
 * Session callback for heartbeats that are not FluxNodeHeartbeat: it passes tag, error and node
 * lists to the reporter's heartbeat, casting it to NodeHeartbeat for onNodes.
 */
package com.a.c.b.traffic;

import com.a.c.b.heartbeat.NodeHeartbeat;
import com.a.c.b.heartbeat.SimpleNodeHeartbeat;
import com.a.util.Table;

final class SimpleTrafficCallback extends SimpleNodeHeartbeat {
	final TrafficReporter reporter;

	SimpleTrafficCallback(TrafficReporter trafficReporter) {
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
		((NodeHeartbeat) reporter.heartbeat).onNodes(nodes);
	}
}
