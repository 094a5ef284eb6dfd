package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;

/**
 * Groups history rows by their entrust_date field.
 */
final class EntrustDateExtractor implements GroupTitleProvider {
	final HistoryEntrustQueryActivity activity;

	EntrustDateExtractor(HistoryEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getGroupText(ResponsePacket responsePacket) {
		return responsePacket.getString("entrust_date");
	}
}
