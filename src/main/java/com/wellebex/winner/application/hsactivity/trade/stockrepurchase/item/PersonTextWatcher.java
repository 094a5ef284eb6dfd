/*
 * After each edit of the watched field, sends an EntrustAmountRequest built from the current
 * recordSet and the end date in endDateEdit, with the reply going to the view's dataCallback.
 * Nothing is sent while recordSet is null.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.client.core.net.packet.trade.repurchase.EntrustAmountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class PersonTextWatcher implements TextWatcher {
	final RepurchasePersonView personView;

	PersonTextWatcher(RepurchasePersonView personView) {
		this.personView = personView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (personView.recordSet != null) {
			EntrustAmountRequest amountRequest = new EntrustAmountRequest();
			amountRequest.setExchangeType(personView.recordSet.getExchangeType());
			// The stock account is looked up on whichever account is current when the text
			// changes, for the record's exchange type.
			amountRequest.setStockAccount(AppContext.getInstance().getQuoteStore()
					.getCurrentAccount().getStockAccount(
							personView.recordSet
									.getExchangeType()));
			// Stock code and contract id are sent empty and the entrust balance as "0"; srp kind
			// "34" is the same kind RepurchaseProductView queries for its person list.
			amountRequest.setStockCode("");
			amountRequest.setFunderNo(personView.recordSet.getFunderNo());
			amountRequest.setEntrustBalance("0");
			amountRequest.setEntrustDate(personView.recordSet.getEntrustDate());
			amountRequest.setDateBack(personView.endDateEdit.getText().toString());
			amountRequest.setJoinContractId("");
			amountRequest.setSrpKindCode(personView.recordSet.getSrpKindCode());
			amountRequest.setSrpKind("34");

			// Because this runs in afterTextChanged, every keystroke or picker update sends a
			// fresh request.
			TradeRequests2.sendCommandNoForce(amountRequest,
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
