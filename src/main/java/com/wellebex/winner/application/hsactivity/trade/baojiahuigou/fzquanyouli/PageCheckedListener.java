/*
 * When the page's check state changes, clears the list adapter and sends the page's list query
 * again, so the list is rebuilt from the new reply.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.widget.CompoundButton;

import com.wellebex.net.packet.ResponsePacket;

final class PageCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BjhgAgencyPage page;

	PageCheckedListener(BjhgAgencyPage page){
		this.page=page;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The packet is fetched before the list is cleared. If tradeListView is null, the query is
		// still sent.
		ResponsePacket packet=page.getListQueryPacket();
		if ( page.tradeListView!=null ) {
			page.tradeListView.setAdapter(null);
		}
		page.sendQuery(packet);
	}

}
