/*
 * Defines a push session and keeps one userKey shared by all sessions in a nested holder, read and
 * written through the static methods.
 */
package com.core.service.node.session;

import com.a.c.b.heartbeat.Heartbeat;

/**
 * 推送会话：注册的回调随会话收到节点数据
 */
public interface HeartbeatSession {

	/**
	 * 服务器分配的会话号，未分配时为 null
	 */
	String getSessionId();

	/**
	 * 会话附加在每个请求后的参数
	 */
	String getQueryString();

	/**
	 * 注册回调，并向服务器订阅回调的 tag 所指的数据
	 */
	void register(Heartbeat heartbeat);

	static String getUserKey() {
		return UserKey.value;
	}

	static void setUserKey(String userKey) {
		UserKey.value = userKey;
	}

	/**
	 * 所有会话共用的 userKey
	 */
	final class UserKey {
		/**
		 * volatile so a key set on one thread is seen by the others.
		 */
		static volatile String value = null;

		private UserKey() {
		}
	}
}
