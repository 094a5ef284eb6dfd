/*
 * Backs the withdraw tab. It keeps the last order-list reply as a QueryResult, reads rows from it
 * by position for display and cancellation, and turns cancel replies into TradeItem results.
 * Request building, columns and list parsing go to a delegate from TradePageFactory, and
 * createRequest adjusts the system number and function id by investor type. getTradeItem must have
 * stored a 401 reply before withdraw, getStockCode or getRowItems run, since each of them moves
 * the cursor of that stored dataset.
 */
package com.wellebex.winner.trade.bus.stock;

import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.BasePacket;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.EntrustCancel;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.query.withdraw.WithdrawQuery;
import com.wellebex.winner.trade.views.listview.TitleColumns;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

public class TradeStockWithdrawHandler implements WithdrawQuery {

	/**
	 * dataSet stays null until the first 401 reply, and each later 401 reply replaces it.
	 */
	protected QueryResult dataSet;
	protected TradeQueryDataSource delegate;

	public TradeStockWithdrawHandler() {
		this.delegate = TradePageFactory.createQueryHandler("");
	}

	@Override
	public TradeItem getTradeItem(ProtocolMessage responseMessage) {

		if (401 == responseMessage.getStatus()) { // 委托列表返回
			dataSet = new QueryResult(((ProtocolMessage) responseMessage)
					.getPayload());
		} else if (304 == responseMessage.getStatus()
				|| responseMessage.getStatus() == 7765 || responseMessage.getStatus() == 719
				|| responseMessage.getStatus() == 9995
				|| responseMessage.getStatus() == 10314) {
			// With zero priority the payload carries the result. A non-empty error_no other than
			// "0" returns that code with the error info; otherwise the result reports the
			// submitted cancel, adding the entrust number when present.
			if (responseMessage.getPriority() == 0) {
				ResponsePacket customPacket = new ResponsePacket(
						((ProtocolMessage) responseMessage).getPayload());
				String errorNo = customPacket.getString("error_no");
				if (!TextUtils.isEmpty(errorNo)) {
					if (!errorNo.equals("0")) {
						return new TradeItem(errorNo, customPacket.getErrorInfo());
					}
				}

				{
					String entrustNo = customPacket.getString("entrust_no");
					String text = "撤单已提交";
					if (entrustNo != null && !entrustNo.equals("")) {
						text = "撤单已提交，委托编号:" + entrustNo;
					}
					return new TradeItem("0", text);
				}
			} else {
				// A non-zero priority returns the priority as the code, with the error info as the
				// text.
				return new TradeItem(String.valueOf(responseMessage
						.getPriority()), responseMessage.getErrorInfo());
			}
		}
		// Statuses outside the cancel set, including 401 after its dataset is stored, yield null.
		return null;
	}

	@Override
	public void withdraw(int pos, Handler handler) {
		// pos is a row index into the stored list. The cancel takes the account, exchange type and
		// entrust number from that row, and only investor type three sets system number 112.
		dataSet.moveTo(pos);
		EntrustCancel requestCancel = new EntrustCancel();
		requestCancel.setStockAccount(dataSet.getString("stock_account"));
		requestCancel.setExchangeType(dataSet.getString("exchange_type"));
		requestCancel.setEntrustNo(dataSet.getString("entrust_no"));

		final ClientSession session = AppContext.getInstance().getQuoteStore()
				.getCurrentSession();
		if (session.isInvestorTypeThree()) {
			requestCancel.setSystemNo(112);
		}

		TradeRequests2.sendCommandNoForce(requestCancel, handler);
	}

	@Override
	public final String getStockCode(int pos) {
		dataSet.moveTo(pos);
		return dataSet.getString("stock_code");
	}

	@Override
	public final String[] getRowItems(int pos) {
		dataSet.moveTo(pos);

		// Indexes 3 and 4 stay null, and slot 0 holds the confirm-cancel label.
		String[] entries = new String[8];
		entries[0] = "确定撤单";
		entries[1] = dataSet.getString("stock_code");
		entries[2] = dataSet.getString("stock_name");

		entries[5] = dataSet.getString("entrust_price");
		entries[6] = dataSet.getString("entrust_amount");
		entries[7] = dataSet.getString("stock_account");
		return entries;
	}

	@Override
	public final QueryResult getQueryResult() {
		return dataSet;
	}

	@Override
	public final ResponsePacket createRequest() {

		ResponsePacket request = null;
		// A null delegate, a null session or a null delegate request each make this return null.
		// Kinds other than 1 and 3 get the delegate's request unchanged.
		if (delegate == null) {
			return null;
		}

		request = delegate.createRequest();

		final ClientSession session = AppContext.getInstance()
				.getQuoteStore().getCurrentSession();
		if (session == null) {
			FileLogger.warn("session", "session is null");
			return null;
		}
		int account = session.getInvestorType().getKind();
		if (request != null && request instanceof QueryResult) {
			QueryResult qr = (QueryResult) request;
			// Kind 1 uses system 103 and kind 3 uses 112. Both use function 401 with action_in set
			// to 1.
			if (account == 1) {
				qr.setSystemNo(103);
				qr.setFunctionId(401);
				qr.setParam("action_in", "1");
			} else if (account == 3) {
				qr.setSystemNo(112);
				qr.setFunctionId(401);
				qr.setParam("action_in", "1");
			}
		}

		return request;
	}

	@Override
	public final TitleColumns getColumns() {
		if (delegate == null) {
			return null;
		}

		return delegate.getColumns();
	}

	@Override
	public final List<TitleListItem> parseResponse(ProtocolMessage message) {
		if (delegate == null) {
			return null;
		}
		return delegate.parseResponse(message);
	}

}
