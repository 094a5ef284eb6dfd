/*
 * Runs an entrust screen with two modes chosen by the flag check box. The mode decides the list
 * query and which request onSubmit sends. The box's listener stores the mode in earlyBack,
 * rebuilds the list and clears the fields. onListQuery then reads earlyBack. Picking a list row
 * copies its name and balance into the fields. handleEvent turns replies with status 28521 or
 * 28518 into toasts, and on success it rebuilds the list and clears the fields.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.fund.request.ActionFundRequest;
import com.wellebex.fund.request.EntrustSerialRequest;
import com.wellebex.fund.request.PreDateSerialRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 深圳报价回购提前赎回委托
 */
public class SZBjhgOrderBackBusiness extends EntrustBusiness implements
		BusinessCallback {
	/**
	 * Null until onCreateEntrustMain runs; OrderBackCheckedListener calls setEarlyBackMode on it.
	 */
	EarlyBackEntrustView entrustView;
	/**
	 * False makes onListQuery send action "1" and true sends action "2"; OrderBackCheckedListener
	 * sets it.
	 */
	boolean earlyBack = false;

	public SZBjhgOrderBackBusiness(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		entrustView = new EarlyBackEntrustView(getContext());
		// The mode listener is attached only here, so the check box cannot change mode until the
		// main view exists.
		entrustView.findCheckBox(FieldName.flag).setOnCheckedChangeListener(
				new OrderBackCheckedListener(this)
		);
		return entrustView;
	}

	@Override
	public ResponsePacket onListQuery() {
		ActionFundRequest aar = new ActionFundRequest();
		// Example: after the box is checked, earlyBack is true and the list query carries action
		// "2".
		if (earlyBack) {
			aar.setActionIn("2");
		} else {
			aar.setActionIn("1");
		}
		return aar;
	}

	@Override
	public String getListParam() {
		// Runs for the picked list row. It copies component_name into name and copies
		// entrust_balance into both enable_balance and amount, so the amount starts at the full
		// balance. It then returns the column name "component_code".
		QueryResult qr = getEntrustPage().getQueryResult();
		getEntrustPage().postFieldText(FieldName.name,
				qr.getString("component_name"));
		getEntrustPage().postFieldText(FieldName.enable_balance,
				qr.getString("entrust_balance"));
		getEntrustPage().postFieldText(FieldName.amount,
				qr.getString("entrust_balance"));

		return "component_code";
	}

	@Override
	public String getEntrustConfirmMsg() {
		return "确定委托？";
	}

	@Override
	public void onSubmit() {
		// The check box picks the request. Checked sends a PreDateSerialRequest with pre-type "0",
		// the date field and the row's stock account. Unchecked sends an EntrustSerialRequest with
		// no date or account. Both take the balance from the amount field, which the user may have
		// edited, and take the date, serial number and exchange type from the current query
		// result.
		if (getEntrustPage().getFieldCheckBox(FieldName.flag).isChecked()) {
			PreDateSerialRequest area = new PreDateSerialRequest();
			area.setQrpPreType("0");
			area.setPreDate(getEntrustPage().getFieldText(FieldName.date));
			area.setEntrustDate(getEntrustPage().getQueryResult()
					.getString("entrust_date"));
			area.setSerialNo(getEntrustPage().getQueryResult().getString(
					"serial_no"));
			area.setExchangeType(getEntrustPage().getQueryResult().getString(
					"exchange_type"));
			area.setStockAccount(getEntrustPage().getQueryResult().getString(
					"stock_account"));
			area.setEntrustBalance(getEntrustPage().getFieldText(
					FieldName.amount));
			TradeRequests2.sendRequest(area, getHandler());

		} else {
			EntrustSerialRequest esr = new EntrustSerialRequest();
			esr.setEntrustBalance(getEntrustPage().getFieldText(FieldName.amount));
			esr.setEntrustDate(getEntrustPage().getQueryResult().getString(
					"entrust_date"));
			esr.setSerialNo(getEntrustPage().getQueryResult().getString(
					"serial_no"));
			esr.setExchangeType(getEntrustPage().getQueryResult().getString(
					"exchange_type"));
			TradeRequests2.sendRequest(esr, getHandler());
		}

	}

	@Override
	public void onEntrustViewAction(int action) {
		// The date click listener is attached when the page reports VIEW_CREATED; all other
		// actions are ignored.
		if (EntrustActionCodes.VIEW_CREATED == action) {
			getEntrustPage().getFieldView(FieldName.date).setOnClickListener(new OrderBackDateClickListener(this));
		}
	}

	@Override
	public void handleEvent(ProtocolMessage message) {
		// Replies with status 28521 are parsed as PreDateSerialRequest. Example: error number
		// "1003" shows the failure toast with its error info, while "" shows the serial number.
		if (28521 == message.getStatus()) {
			PreDateSerialRequest psr = new PreDateSerialRequest(message
					.getPayload());
			// 错误号为空或 0 表示成功
			if (!StringUtils.isEmpty(psr.getErrorNo())
					&& !"0".equals(psr.getErrorNo())) {
				StringUtils.showToast(getContext(),
						"委托失败。" + psr.getErrorInfo());
			} else {
				StringUtils.showToast(getContext(), "委托成功，"
						+ "流水号：" + psr.getSerialNo());
				// Only this success path sends query "0" before rebuilding the list; the 28518
				// path does not.
				TradeRequests2.sendQuery("0", getHandler());

				getEntrustPage().setupTradeList();
				// Fields are cleared after the list is rebuilt, so the old row's values do not
				// stay on screen.
				clear();
			}
		} else if (28518 == message.getStatus()) {
			// Replies with status 28518 are parsed as EntrustSerialRequest; success shows the
			// entrust number instead of a serial number.
			EntrustSerialRequest esr = new EntrustSerialRequest(message
					.getPayload());
			if (!StringUtils.isEmpty(esr.getErrorNo())
					&& !"0".equals(esr.getErrorNo())) {
				StringUtils
						.showToast(getContext(), "委托失败。" + esr.getErrorInfo());
			} else {
				StringUtils.showToast(getContext(), "委托成功，" + "委托编号："
						+ esr.getEntrustNo());

				getEntrustPage().setupTradeList();
				clear();
			}
		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	/**
	 * Blanks code, name, enable_balance and amount but keeps the date. It runs after a successful
	 * reply and on every mode switch.
	 */
	final void clear() {
		getEntrustPage().postFieldText(FieldName.code, "");
		getEntrustPage().postFieldText(FieldName.name, "");
		getEntrustPage().postFieldText(FieldName.enable_balance, "");
		getEntrustPage().postFieldText(FieldName.amount, "");
	}

}
