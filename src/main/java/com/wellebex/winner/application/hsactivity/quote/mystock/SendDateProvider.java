/*
 * Supplies the group heading for each row of the grouped information adapter. The heading text is
 * the l_send_date string of the row's packet.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;

final class SendDateProvider implements GroupTitleProvider
  {
	 final LoadStockInfoRunnable owner;
	 SendDateProvider(LoadStockInfoRunnable owner){
		 this.owner = owner;
	 }
    @Override
    public final String getGroupText(ResponsePacket packet)
    {
      return packet.getString("l_send_date");
    }
 }
