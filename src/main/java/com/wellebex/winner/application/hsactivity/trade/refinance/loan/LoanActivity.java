/*
 * Drives the funds-lending entry form. The user picks a term from a spinner and types a code, and
 * the page sends a query for that code. A status-217 reply is parsed as a stock query result: its
 * exchange type is stored in stockCode, the name is posted, and a rate request and a
 * lendable-amount request go out. Their replies fill the rate and enable-amount fields. submit
 * builds the entrust from the form fields and the stored stockCode, so it needs a successful
 * lookup first; the status-9051 reply is shown as a success or failure message.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.a.c.a.a.k.request.EnableAmountRequest;
import com.wellebex.sdk.common.business.packet.trade.loan.EntrustRequest;
import com.wellebex.sdk.common.business.packet.trade.loan.RateRequest;
import com.wellebex.trade.message.StockPositionRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.LoanTradeEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 资金拆借
 */
public class LoanActivity extends WinnerTradeEntrustPage {
	/**
	 * 期限列表
	 */
	private static String[] dayLabels = {"3天", "7天", "14天", "28天", "182天"};
	
	/**
	 * 期限对应的值列表
	 */
	private static String[] dayValues = {"3", "7", "14", "28", "182"};
	
	/**
	 * 交易类别
	 */
	private String stockCode;
	
	/**
	 * Supplies the loan-specific form view that this page shows.
	 */
	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new LoanTradeEntrustView(this);
	}

	/**
	 * Builds a new position request on every call, for the base page's list query.
	 */
	@Override
	public final ResponsePacket getListQueryPacket() {
		return new StockPositionRequest();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		
		/**
		 * 期限下拉
		 */
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, dayLabels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The adapter lists dayLabels, whose order matches dayValues, so the selected index maps
		// straight to a day count in both the rate request and submit.
		setFieldAdapter(FieldName.date, adapter);
	}
	
	@Override
	protected final void performViewAction(int actionCode) {
		// Only codeChanged is handled; every other action code is ignored.
		switch (actionCode) {
		/**
		 * // 输入代码变化，查询可借数量，获取参考利率
		 */
		case EntrustActionCodes.codeChanged:
			String code = getFieldText(FieldName.code);
			// Partial input sends nothing: for example, "60051" (five characters) is skipped and
			// "600519" sends the query.
			if(code != null && code.length() >= 6)
				TradeRequests2.queryHistoryByType(handler, 4, code);
			break;
		}
	}

	@Override
	protected final void dispatchEvent(ProtocolMessage msg) {
		// The base class sees every message first; this page then handles only the statuses it
		// tests below.
		super.dispatchEvent(msg);
		if (msg.getStatus() == 217) {
			// 根据股票代码查询股票名称信息
			StockQueryRequest list = new StockQueryRequest(msg.getPayload());
			if (list.getDataSetRef() != null) {
				int rowCount = list.getRowCount();
				if (rowCount > 0) {
					// Only a result with exactly one row goes on to the follow-up requests; more
					// than one row ends at the "not unique" toast.
					if (rowCount == 1) {
						//股票代码请求返回后，获取交易类别
						stockCode = list.getExchangeType();// 交易类别
						// The name is posted before the blank check, so a blank name still
						// overwrites the name field.
						postFieldText(FieldName.name, list.getStockName());
						// Both the name and the exchange type must be non-blank after trimming;
						// otherwise only the "no such code" toast is shown and no request is sent.
						if (list.getStockName().trim().length() > 0&& stockCode.trim().length() > 0) {
							
							//查询合约利率
							RateRequest rateReqireq = new RateRequest();
							rateReqireq.setType("1");
							rateReqireq.setEntrustWay("2");
							// The selected index comes back as a string and is parsed to index
							// dayValues: index "1" sends "7", and index "4" sends "182".
							rateReqireq.setDays(dayValues[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
							rateReqireq.setStockCode(getFieldText(FieldName.code));
							// The rate reply arrives as status 9003 and is handled below.
							TradeRequests2.sendCommandNoForce(rateReqireq, handler);
							
							//查询标的可借余量
							EnableAmountRequest request = new EnableAmountRequest();
							request.setStockCode(getFieldText(FieldName.code));
							request.setExchangeType(stockCode);			//根据股票代码获得的交易类型
							// The seat is the first name listed for this exchange type; submit
							// picks it the same way, so both requests carry the same seat.
							request.setSeat(TradeAccountHelper.listNames(stockCode).get(0));
							TradeRequests2.sendCommandNoForce(request, handler);							
						} else
							showToast("无此证券代码");
					} else if (list.getRowCount() <= 0)
						showToast("输入的股票代码不存在！");
					else{
						// More than one row matched the code.
						showToast("输入的股票代码不唯一！");
					}
				}

			}
		}else if (msg.getStatus() == 9051) {// 委托返回提示
			EntrustRequest request = new EntrustRequest(msg.getPayload());
			// An error number that is empty or "0" counts as success, and the entrust number is
			// shown; any other value shows the error info.
			if (!StringUtils.isEmpty(request.getErrorNo())&& !"0".equals(request.getErrorNo()))
				StringUtils.showMessage(this, "委托失败。" + request.getErrorInfo());
			else
				StringUtils.showMessage(this, "委托成功，委托编号：" + request.getEntrustNo());
		}else if (msg.getStatus() == 9003) {
			//查询合约利率返回
			RateRequest request = new RateRequest(msg.getPayload());
			// The rate is posted into the field that submit later reads.
			postFieldText(FieldName.rate, request.getRate());
		}else if (msg.getStatus() == 9050) {
			//查询标的可借余量返回
			EnableAmountRequest request = new EnableAmountRequest(msg.getPayload());
			// This field only displays the amount; submit does not read it.
			postFieldText(FieldName.enableamount, StringUtils.formatNumber(0, request.getEnableAmount()));
		}
	}

	@Override
	protected final String getConfirmMessage() {
		return "确认进行委托？";
	}

	@Override
	protected final void submit() {
		// Reads the current field values at the moment of submission, plus stockCode, which only a
		// status-217 reply sets.
		EntrustRequest request = new EntrustRequest();

		request.setStockCode(getFieldText(FieldName.code));
		request.setRate(getFieldText(FieldName.rate));
		request.setAmount(getFieldText(FieldName.amount));
		request.setSeat(TradeAccountHelper.listNames(stockCode).get(0));
		request.setExchangeType(stockCode);
		// 类型为"1"时需要带上委托编号
		if(getFieldSelectedIndex(FieldName.type).equals("1")){
			request.setEntrustNo(getFieldText(FieldName.entrustno));
		}
		// The term maps through the same index as in the rate request, so the day count sent
		// matches the one whose rate was shown.
		request.setDays(dayValues[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
		// The reply comes back as status 9051 in dispatchEvent.
		TradeRequests2.sendCommandNoForce(request,handler);
	}
}
