/*
 * Dispatches replies for NeeqNewthridmarketFixPricePage by status. Status 405 sets the available
 * money, 387 fills and opens the quote list dialog, and 5009 sets the rate shown in the entrust
 * view. Null packets and all other statuses are ignored, and onFinished does nothing.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class NeeqFixPriceBuyHandler extends ResponseHandler {
	final NeeqNewthridmarketFixPricePage page;

	NeeqFixPriceBuyHandler(NeeqNewthridmarketFixPricePage page) {
		this.page = page;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage packet = (ProtocolMessage)msg.obj;
		AssetBalance balance;
		if (packet != null) {
			if (packet.getStatus() == 405) {
				balance = new AssetBalance(packet.getPayload());
				page.tradeEntrustView.setEnableMoney(balance.getEnableBalance());
			}else if (packet.getStatus() == 387) {
				// Kept on the page so NeeqFixPriceBuyItemListener can read the tapped row's fields
				// back out of it.
				page.request = new ResponsePacket(packet.getPayload());
				List<TitleListItem> list = page.queryHolder.parseResponse(packet);
				page.titleListAdapter.setItems(list);
				page.titleListAdapter.setTitleInfo(page.queryHolder.getColumns());
				if(page.queryHolder.getColumns() != null){
					// Lays out half as many columns as the header has, rounded up: 6 header
					// columns give 3 and 7 give 4.
					if(page.queryHolder.getColumns().getColumnCount()%2 == 0){
						page.titleListAdapter.setColumnCount(page.queryHolder.getColumns().getColumnCount()/2);
					}else{
						page.titleListAdapter.setColumnCount((page.queryHolder.getColumns().getColumnCount()+1)/2);
					}
				}
				page.showQuoteDialog();
			}else if (packet.getStatus() == 5009) {
				DdxQueryResponse conditionPacket = new DdxQueryResponse(packet.getPayload());
				conditionPacket.setIndex(0);
				if(conditionPacket.getValueString((byte)-29)!=null){
					String rate = conditionPacket.getValueString((byte)-29).toString();
					if (rate != null && !rate.equals("")) {
						// Integer division drops any remainder, so a raw value of 1550 shows as
						// "15%" and 99 as "0%".
						int r = Integer.parseInt(rate);
						String rateResult = (r/100)+"%";
						page.tradeEntrustView.setRatio(rateResult);
					}
				}
			}
			
		}
	}

	@Override
	public final void onFinished() {
	}

}
