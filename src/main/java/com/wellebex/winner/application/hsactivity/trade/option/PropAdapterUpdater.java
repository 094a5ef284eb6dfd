/*
 * Runnable that rebuilds the entrust page's prop spinner from the current contract's type. Type
 * code "2" uses extendedPropNames and any other uses propNames; both use the platform's simple
 * spinner layouts.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.widget.ArrayAdapter;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class PropAdapterUpdater implements Runnable {
	final OptionEntrust entrust;

	PropAdapterUpdater(OptionEntrust optionEntrust) {
		super();
		this.entrust = optionEntrust;
	}
	
	@Override
	public final void run() {
		ArrayAdapter<String> entrustProps;
		// getTypeCode must not return null, since equals is called on it. The two branches differ
		// only in the name array passed.
		if (entrust.contractData.getTypeCode().equals("2")) {
			entrustProps = new ArrayAdapter<String>(entrust.getContext(),
					android.R.layout.simple_spinner_item,
					entrust.extendedPropNames);
			entrustProps
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			entrust.getEntrustPage().setFieldAdapter(FieldName.prop, entrustProps);
		} else {
			entrustProps = new ArrayAdapter<String>(entrust.getContext(),
					android.R.layout.simple_spinner_item,
					entrust.propNames);
			entrustProps
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			entrust.getEntrustPage().setFieldAdapter(FieldName.prop, entrustProps);
		}
	}
}
