/*
 * When a product is picked, logs an analytics event if talkigdata_enable is "1". It then moves
 * productInfo to the chosen record, shows its balance and status, and asks the activity for fresh
 * product details.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class CashRedeemProductSelectListener implements AdapterView.OnItemSelectedListener {
	final CashRedeemActivity activity;

	CashRedeemProductSelectListener(CashRedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View selView,int pos,  long id) {
		if(AppContext.getInstance().getConfig().getValue("talkigdata_enable").equals("1")){
            TCAgent.onEvent(selView.getContext(), "300063", "产品代码");
		}
        // Until productInfo is loaded, a selection only logs the event.
        if(activity.productInfo != null){
        	activity.productInfo.selectItem(pos);
        	activity.productNameView.setText(activity.productInfo.getOfcashBalance());
        	// indexOfStatus turns the record's status into a spinner position, which keeps the
        	// status spinner in step with the selected product.
        	activity.statusSpinner.setSelection(activity.indexOfStatus(activity.productInfo.getProductStatus()));
        	activity.requestProductInfo();
        }
    }

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
