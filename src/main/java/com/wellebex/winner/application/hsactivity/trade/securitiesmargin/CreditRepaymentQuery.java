/*
 * Supplies the presenter's request for credit repayment records of the current day: an
 * ActionDateQueryRequest with action flag "1" whose begin and end dates are both the current date,
 * formatted by StringUtils.formatDate.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.trade.ActionDateQueryRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

import java.util.Calendar;

public final class CreditRepaymentQuery extends TradeQueryPresenter {

	@Override
	public final ResponsePacket createRequest() {
		ActionDateQueryRequest request = new  ActionDateQueryRequest();
		request.setActionIn("1");
		request.setBeginDate(StringUtils.formatDate(Calendar.getInstance()));
		request.setEndDate(StringUtils.formatDate(Calendar.getInstance()));
		return request;
	}
}
