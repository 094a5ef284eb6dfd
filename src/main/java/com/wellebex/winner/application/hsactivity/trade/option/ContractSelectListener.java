/*
 * One selection listener serves both the contract and prop spinners of the option entrust page,
 * telling them apart by comparing the parent view. Picking a contract moves contractData to that
 * row, shows its name and requests realtime data for its code. Picking a prop toggles the price
 * field and fills it.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.network.TradeRequests2;

/**
 *  监听合约代码选中
 */
final class ContractSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionEntrust entrust;

	ContractSelectListener(OptionEntrust optionEntrust) {
		super();
		this.entrust = optionEntrust;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		if (parent == entrust.getEntrustPage().getSpinner(FieldName.contract)) {
			// contractData has to point at the chosen row before the name and code getters below
			// read from it.
			entrust.contractData.setRowIndex(pos);
			// 合约名称
			entrust.getEntrustPage().setFieldValue(FieldName.name,
					entrust.contractData.getContractName());
			final ItemKey key = new ItemKey(entrust.contractData.getContractCode(),
					entrust.branchNo);
			TradeRequests2.requestRealtimeData(key, entrust.getHandler());
		} else if (parent == entrust.getEntrustPage().getSpinner(FieldName.prop)) {
			// the price field is editable only for the first two props
			entrust.getEntrustPage().getEditText(FieldName.price).setEnabled(parent.getSelectedItemPosition() < 2);
			// From position 2 on, the prop's own label replaces the price text. Below that, a
			// price refresh is triggered and then the box is emptied.
			if (parent.getSelectedItemPosition() >= 2) {
				entrust.getEntrustPage().getEditText(FieldName.price).setText(parent.getSelectedItem().toString());
			} else {
				entrust.onEntrustViewAction(EntrustActionCodes.REFRESH_PRICE);
				entrust.getEntrustPage().getEditText(FieldName.price).setText("");
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
