/*
 * Supplies the list grouping key for each message row by returning its create_date field, so rows
 * sharing a date fall under one header.
 */
package com.wellebex.winner.application.hsactivity.message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;

final class MessageDateKeyProvider implements GroupTitleProvider {
	final MessageCenterActivity activity;

	MessageDateKeyProvider(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getGroupText(ResponsePacket data) {
		return data.getString("create_date");
	}
}
