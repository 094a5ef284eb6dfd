/*
 * Handler callback that rebuilds the T-report from the entrust page's contract data. It walks
 * contractData row by row and adds each contract's expiry month, exercise price, kind, name and
 * quote key to a fresh OptionChain. It then hands that chain to the T-report view.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.os.Handler;
import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionChain;
import com.wellebex.winner.application.hsactivity.trade.items.TradeTReportView;

final class OptionEntrustReportCallback implements Handler.Callback {
	final OptionEntrust entrust;

	OptionEntrustReportCallback(OptionEntrust optionEntrust) {
		super();
		this.entrust = optionEntrust;
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		final OptionChain mo = new OptionChain();
		entrust.contractData.clear();
		while (entrust.contractData.moveToNext()) {
			mo.addOption(entrust.contractData.getExpireMonth(), entrust.contractData.getExercisePrice(),
					entrust.contractData.getOptionKind(), entrust.contractData.getContractName(),
					new ItemKey(entrust.contractData.getContractCode(), entrust.branchNo));
		}
		TradeTReportView treportView = (TradeTReportView) entrust.getEntrustPage().getFieldLayout(FieldName.treport);
		treportView.setMonthInfo(mo);
		// Returning false leaves the message unconsumed, so the Handler's own handleMessage still
		// runs after this callback.
		return false;
	}
}
