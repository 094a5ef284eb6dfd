/*
 * Runs on the UI thread to apply one trade or quote server reply to the order-entry activity
 * reached through the handler. A reply with a nonzero error number only dismisses the progress
 * dialog and shows the error text. Otherwise the progress dialog is dismissed, and a reply with a
 * body is decoded by function id. The decoded reply is code suggestions, an order confirmation, a
 * price step, positions, holdings, pushed quotes or balances, and it updates the activity's fields
 * and views. Unknown ids are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.sdk.protocol.packet.data.trade.TradeQueryResult;
import com.wellebex.trade.transfer.EnableBalanceResponse;
import com.wellebex.trade.transfer.FuturesEntrustRequest;
import com.wellebex.trade.transfer.FuturesPositionRequest;
import com.wellebex.trade.transfer.FuturesPriceStepResponse;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.HashMap;

final class FuturesMessageTask implements Runnable {

	FuturesMessageTask(OrderResultHandler handler, Message message)
	{
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run()
	{
		// The message's obj must be a ProtocolMessage, or this cast throws.
		ProtocolMessage protocolMessage = (ProtocolMessage)this.message.obj;
		if (protocolMessage.getErrorNo() != 0)
		{
			this.handler.activity.dismissProgressDialog();
			Toast.makeText(this.handler.activity, protocolMessage.getErrorInfo(), Toast.LENGTH_SHORT).show();
			return;
		}
		int i = protocolMessage.getFunctionId();
		byte[] data = protocolMessage.getBody();
		// The dialog is dismissed before the null-body check, so an empty successful reply still
		// clears it.
		this.handler.activity.dismissProgressDialog();
		if (data == null)
			return;
			
		int j =0;
		Object packet;
		HashMap codeMap = null;
		String[] codes = null;
		CodeSuggestAdapter adapter = null;
		
		switch (i)
		{
		case 217:
			// Ignore replies to outdated code queries
			int seqno=protocolMessage.getSerialNo();
			if(seqno!=this.handler.activity.codeQuerySerial){
				return;
			}
			packet = new StockQueryRequest(data);
			if (((StockQueryRequest)packet).getResultSet() == null)
			{
				return;
			}
			// Duplicate stock codes overwrite each other in the map but each gets its own array
			// slot. The map can end up with fewer entries than the suggestion list.
			codeMap = new HashMap(((StockQueryRequest)packet).getRowCount());
      	 	codes = new String[((StockQueryRequest)packet).getRowCount()];
      	 	j=0;
			while (((StockQueryRequest)packet).nextRow())
			{
				int k = (int) ((StockQueryRequest)packet).getCodeType();
				SecuritySubscription subscription = new SecuritySubscription(((StockQueryRequest)packet).getStockCode(), (short)k);
				subscription.setName(((StockQueryRequest)packet).getName());
				codeMap.put(subscription.getCode(), subscription);
				codes[j] =

				((StockQueryRequest)packet).getStockCode();
				j++;
			}
			adapter = new CodeSuggestAdapter(this.handler.activity
					.getApplicationContext(), codeMap, codes);
			adapter.getFilter().filter(
					this.handler.activity.contractCodeEdit.getText());
			this.handler.activity.contractCodeEdit.setAdapter(adapter);
			// A contract is loaded only when the typed code is 5 or 6 characters long and either
			// no suggestion matched or a load is pending or the entry came from a stock screen.
			// For example, a 6-character code with zero matches skips the break and loads. A
			// 4-character code always breaks.
			if (((this.handler.activity.contractCodeEdit.getText().toString().length() != 5) && (this.handler.activity.contractCodeEdit
					.getText().toString().length() != 6))
					|| ((adapter.getCount() != 0) && (!this.handler.activity.pendingFlag) && (!this.handler.activity.fromStock)))
				break;
			// The pending flag is cleared first, so a later suggestion reply with matches does not
			// trigger a second load.
			this.handler.activity.pendingFlag = false;
			FuturesPuTongWeiTuoActivity.loadContract(this.handler.activity);
			FuturesPuTongWeiTuoActivity.clearFromStock(this.handler.activity);
			break;
		case 1004:
			FuturesEntrustRequest futureEntrust = new FuturesEntrustRequest(data);
			if (futureEntrust.getResultSet() != null) {
				String entrustNo = futureEntrust.getEntrustNo();
				String msg ="";
					// A blank or whitespace-only entrust number falls back to the plain success
					// text.
					if (entrustNo != null
							&& entrustNo.trim().length() > 0) {
						msg = "委托成功,委托编号：" + entrustNo;

					} else {
						msg = "委托成功";
					}
				new AlertDialog.Builder(this.handler.activity)
						.setTitle(R.string.trade_dialog_title).setNegativeButton(
								"确定", null).setIcon(
								android.R.drawable.ic_menu_agenda).setMessage(msg)
						.show();
				this.handler.activity.priceEdit.setText("");
				this.handler.activity.amountEdit.setText("");
				// The price and amount fields are cleared, then holdings are re-queried so the
				// position list reflects the new order.
				TradeRequests2.queryFuturesHolding(this.handler.activity.networkHandler);
			}
			break;
		case 1510:
			FuturesPriceStepResponse futuresPriceStep = new FuturesPriceStepResponse(data);
			// Only a reply with exactly one row is used. Zero or several rows leave the previous
			// step values in place.
			if (futuresPriceStep.getResultSet() == null || futuresPriceStep.getRowCount()!=1) {
				return;
			}
			String stepText = futuresPriceStep.getPriceStep();
			// Double.parseDouble throws NumberFormatException for non-numeric step text.
			this.handler.activity.pendingValue = Double.parseDouble(stepText);
			this.handler.activity.priceStepUnit = futuresPriceStep.getStepUnit();
			break;
		case 1503:
			TradeQueryResult result = new TradeQueryResult(data);
			if (result.getResultSet() == null)
			{
				return;
			}
			// The result set is checked through TradeQueryResult, but the activity receives a
			// separate QueryResult built over the same bytes.
			this.handler.activity.refreshPositions(new QueryResult(data));
			break;
		case 1500:
			FuturesPositionRequest rp = new FuturesPositionRequest(
					data);
			if (rp.getResultSet() == null)
			{
				return;
			}
			// Holdings are loaded into the shared current session, not into this activity.
			AppContext.getInstance().getQuoteStore().getCurrentSession().loadFromRecordsFutures(rp);
			break;
		case 36862:
			CombinedPacket combinedPacket = new CombinedPacket(data);
			if (combinedPacket.getBody() == null)
				return;
			final int size = combinedPacket.getPacketCount();
			for (j = 0; j < size; ++j)
			{
				packet = PacketFactory.create( 
        		 combinedPacket.getPacketBytes(j));
        		// Each non-null sub-packet is cast to MinuteBaseMessage, so the factory must
        		// return only that type or null. Empty ones are skipped.
        		if (((packet == null) || (((MinuteBaseMessage)packet).getPacketData() == null)))
        		continue;
        		if (packet instanceof PrevYearDetailReport) {
        			PrevYearDetailReport report = (PrevYearDetailReport)packet;
        			// Only reports keyed to the activity's current contract are applied. The
        			// previous close is stored and also shown as text.
        			if (((report == null) || (report.getPacketData() == null)
        					|| (!report.isSameKey(this.handler.activity.contract.getCodeInfo())))) {
        				continue;
        			}
        			this.handler.activity.contract.setPreviousClose(report.getDiffRatio());
        			this.handler.activity.lastCloseText.setText(report.getDiffRatioText());
        		}else if (packet instanceof SnapshotQuote) {
				SnapshotQuote snapshot = (SnapshotQuote) packet;
				// Snapshots for other contracts are skipped. A matching one refreshes the
				// displayed quote.
				if (((snapshot == null) || (snapshot.getPacketData() == null) || (!snapshot
						.select(this.handler.activity.contract.getCodeInfo())))) {
					continue;
				}
				FuturesPuTongWeiTuoActivity.updateQuote(
						this.handler.activity, snapshot);
			}
        	}
			
			break;
		case 1508:
			EnableBalanceResponse  enableBalance = new EnableBalanceResponse(data);
			if(enableBalance.getResultSet() == null)
				return;
            // With zero rows the balance labels keep their old text.
            if(enableBalance.getRowCount()>0){
            	this.handler.activity.riskAmountText.setText(StringUtils.formatNumber(enableBalance.getEnableBalance()));
				this.handler.activity.availableAmountText.setText(enableBalance.getAvailableAmount());
            }
			break;
		}
		
	}

	final OrderResultHandler handler;
	final Message message;
}
