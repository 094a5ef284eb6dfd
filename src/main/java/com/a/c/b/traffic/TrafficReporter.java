/*
 * Links a caller's heartbeat to a HeartbeatSession. start builds query parameters from the
 * session, stores the heartbeat and hands this object to TaskExecutor.execute. run then registers
 * a Flux or simple callback adapter, chosen by the heartbeat's type. The adapters read heartbeat,
 * netType, context, prefs, editor and mode through package access, and with a null session start
 * and run do nothing.
 */
package com.a.c.b.traffic;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.service.common.NetworkUtil;
import com.core.service.common.TaskExecutor;
import com.a.c.b.heartbeat.FluxNodeHeartbeat;
import com.a.c.b.heartbeat.Heartbeat;
import com.core.service.node.session.HeartbeatSession;
import com.a.util.ByteUtils;

public final class TrafficReporter implements Runnable {
	private String queryParams;
	private HeartbeatSession session = null;
	Heartbeat heartbeat;
	// 当前网络类型
	String netType;
	Context context = null;
	/**
	 * 流量控制模式-allFlux -暂定0 ,非wifi-1
	 */
	static int mode = 1;
	// 配置文件
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public TrafficReporter(Context context, HeartbeatSession session) {
		this.context = context;
		this.session = session;
		// Starts from the current network type; the Flux adapter may overwrite it according to
		// mode.
		netType = NetworkUtil.getNetworkType(this.context);
	}

	public final void start(Heartbeat heartbeat) {
		if (session != null) {
			if (HeartbeatSession.getUserKey() == null)
				HeartbeatSession.setUserKey(ByteUtils.getQueryParam(queryParams, "userKey"));
			String TC_SESSION = session.getQueryString();
			if (session.getSessionId() != null) {
				TC_SESSION = TC_SESSION + ("&TC_SESSION={" + session.getSessionId() + "}");
			}
			queryParams = queryParams + TC_SESSION;
			// Must be set before execute, because run picks the adapter from this heartbeat's
			// type.
			this.heartbeat = heartbeat;
			TaskExecutor.init();
			TaskExecutor.execute(this);
		}
	}

	@Override
	public final void run() {
		if (session != null) {
			if (FluxNodeHeartbeat.class.isInstance(heartbeat)) {
				session.register(new FluxTrafficCallback(this));
			} else {
				session.register(new SimpleTrafficCallback(this));
			}
		}
	}
}
