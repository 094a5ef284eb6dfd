package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.items.TradeTReportView;

final class ReportResponseHandler extends MessageHandler {
	
	final OptionEntrust entrust;

	ReportResponseHandler(OptionEntrust optionEntrust) {
		super();
		this.entrust = optionEntrust;
	}

	/**
	 * Only status 101 is handled. The pushed last price is copied onto any row whose call or put key matches,
	 * then the T-report view is refreshed.
	 */
	@Override
	public final void handleMessage(final ProtocolMessage msg) {
		if (msg.getStatus() != 101) {
			return;
		}
		final MainPushDataBase logic = new MainPushDataBase(msg.getPayload());
		for (OptionContract po : entrust.reportItems) {
			if (logic.select(po.getCallQuote())) {
				po.setCallName(logic.getLastPriceText());
			}
			if (logic.select(po.getPutQuote())) {
				po.setPutName(logic.getLastPriceText());
			}
		}
		TradeTReportView treportView = (TradeTReportView) entrust.getEntrustPage().getFieldLayout(FieldName.treport);
		// 重新加载数据
		treportView.refreshAdapter();
	}
}
