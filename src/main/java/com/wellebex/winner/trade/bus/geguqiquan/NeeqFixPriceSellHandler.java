/*
 * Dispatches replies for NeeqNewthridmarketFixPriceSellPage by status. Status 405 sets the
 * available money, 387 fills and opens the quote list dialog, and 1039 sets the rate for the
 * selected stock. It differs from the buy-side handler in the rate reply it reads and in adding a
 * toast to dispatchResponse.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class NeeqFixPriceSellHandler extends ResponseHandler {
	final NeeqNewthridmarketFixPriceSellPage page;
	NeeqFixPriceSellHandler(NeeqNewthridmarketFixPriceSellPage neeqNewthridmarketFixPriceSellPage) {
		this.page = neeqNewthridmarketFixPriceSellPage;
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
				// Stored on the page for NeeqFixPriceSellItemListener, which reads the tapped row
				// back out of it.
				page.request = new ResponsePacket(packet.getPayload());
				List<TitleListItem> list = page.queryHolder.parseResponse(packet);
				page.titleListAdapter.setItems(list);
				page.titleListAdapter.setTitleInfo(page.queryHolder.getColumns());
				if(page.queryHolder.getColumns() != null){
					// The column count is the header count halved and rounded up, so 5 header
					// columns give 3.
					if(page.queryHolder.getColumns().getColumnCount()%2 == 0){
						page.titleListAdapter.setColumnCount(page.queryHolder.getColumns().getColumnCount()/2);
					}else{
						page.titleListAdapter.setColumnCount((page.queryHolder.getColumns().getColumnCount()+1)/2);
					}
				}
				page.showQuoteDialog();
			}else if (packet.getStatus() == 1039) {
				
				// The rate is looked up against the code of the selected stock.
				FilterChart conditionPacket = new FilterChart(packet.getPayload());
				conditionPacket.selectRecord(page.stock.getCodeInfo());
				if(conditionPacket.findText((byte)-29)!=null){
					String rate = conditionPacket.findText((byte)-29).toString();
					if (rate != null && !rate.equals("")) {
						int r = Integer.parseInt(rate);
						// Integer division truncates, so a raw "1234" shows as "12%".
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
	
	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		super.dispatchResponse(response);
		StringUtils.showToast(response.getErrorInfo());
	}
}
