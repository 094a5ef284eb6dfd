/*
 * When the T-report picks a month, stores that month's contracts on the entrust page and submits
 * their quote keys. The entrust page's handler and packet listener receive the results.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.items.TReportSelectListener;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

final class EntrustListCallback implements TReportSelectListener {
	final OptionEntrust entrust;

	EntrustListCallback(OptionEntrust optionEntrust) {
		super();
		this.entrust = optionEntrust;
	}

	@Override
	public final void onTypeSelected(String month, List<OptionContract> reportList) {
		entrust.reportItems = reportList;
		// Capacity is twice the list size because each contract adds at most a call key and a put
		// key. Null keys are skipped, so three contracts with one missing put give five keys.
		final ArrayList<ItemKey> keyList = new ArrayList<ItemKey>(reportList.size() * 2);
		for (OptionContract item : entrust.reportItems) {
			if (item.getCallQuote() != null) {
				keyList.add(item.getCallQuote());
			}
			if (item.getPutQuote() != null) {
				keyList.add(item.getPutQuote());
			}
		}
		TradeRequests2.submitContractBytes(keyList, new byte[] { '1' }, entrust.getHandler(), entrust.packetListener);
	}
}
