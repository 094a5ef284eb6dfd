package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.client.core.net.packet.trade.repurchase.EntrustAmountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Each change to the end date sends a new amount query. Nothing is sent until recordSet is set.
 */
final class PersonTextWatcher implements TextWatcher {
	final RepurchasePersonView personView;

	PersonTextWatcher(RepurchasePersonView personView) {
		this.personView = personView;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
		if (personView.recordSet != null) {
			EntrustAmountRequest param = new EntrustAmountRequest();
			param.setExchangeType(personView.recordSet.getExchangeType());
			param.setStockAccount(AppContext.getInstance().getQuoteStore()
					.getCurrentAccount().getStockAccount(
							personView.recordSet
									.getExchangeType()));
			param.setStockCode("");
			param.setFunderNo(personView.recordSet.getFunderNo());
			// The code is left blank and the balance is set to "0" for this query. Only the date
			// and kind fields change the result.
			param.setEntrustBalance("0");
			param.setEntrustDate(personView.recordSet.getEntrustDate());
			param.setDateBack(personView.endDateEdit.getText().toString());
			param.setJoinContractId("");
			param.setSrpKindCode(personView.recordSet.getSrpKindCode());
			param.setSrpKind("34");

			TradeRequests2.sendCommandNoForce(param,
					personView.dataCallback);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
}
