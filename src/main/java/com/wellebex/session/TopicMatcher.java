/*
 * Holds one subscription's topic and reference packet, and decides whether a pushed packet belongs
 * to it by topic, params and payload.
 */
package com.wellebex.session;

import com.wellebex.core.data.protocol.model.message.MessageSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收取回调的判定依据.
 */
public final class TopicMatcher {

	/**
	 * 订阅类型.
	 */
	public int status = 0;

	/**
	 * 订阅等级.
	 */
	public int state = 0;


	/**
	 * 订阅主题.
	 */
	public String topic = null;

	/**
	 * 是否前缀匹配.
	 */
	public boolean wildcard = false;

	/**
	 * Reference packet whose params and payload each candidate packet is compared against in
	 * matches.
	 */
	public Packet packet = null;

	/**
	 * 推送消息列表.
	 */
	public List<MessageSession> pendingMessages = new ArrayList<MessageSession>();

	/**
	 * 订阅条件列表.
	 */
	public List<String> subTopics = new ArrayList<String>();

	/**
	 * 判断数据包的主题、参数和内容是否与当前订阅匹配.
	 */
	public final boolean matches(final Packet packet) {
		// 推送主题匹配.
		boolean match;
		{
			// 推送包主题.
			String subject = packet.getTopic();
			// Equal topics match; otherwise the subscription topic must start with the packet
			// topic followed by a dot, so "a.b" matches packet topic "a" but "ab" does not.
			if (subject == topic || topic.equals(subject)) {
				match = true;
			} else {
				if (topic.indexOf(subject) == 0) {
					// 主题以推送包主题为前缀，且其后紧跟'.'
					match = (topic.charAt(subject.length() - 1 + 1) == '.');
				} else {
					match = false;
				}
			}
		}

		// 推送参数匹配.
		if (!match || !this.packet.getParams().matches(packet.getParams())
				|| !Arrays.equals(this.packet.getPayload(), packet.getPayload())) {
			match = false;
		}

		return match;
	}

}
