/*
 * Supplies the group heading text for the packet's current row.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import com.wellebex.net.packet.ResponsePacket;

public interface GroupTitleProvider {
	public String getGroupText(ResponsePacket data);
}
