/*
 * Contract for a trade query: build the request packet, turn a response message into list rows,
 * and supply the column titles for those rows.
 */
package com.wellebex.winner.trade.query;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.trade.views.listview.TitleColumns;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

public interface TradeQueryDataSource {

	ResponsePacket createRequest();

	List<TitleListItem> parseResponse(ProtocolMessage message);

	TitleColumns getColumns();

}
