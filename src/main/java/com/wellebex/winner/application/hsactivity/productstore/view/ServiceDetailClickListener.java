/*
 * Handles the detail view's submit button: after login it opens menu "1-21-21-4-1", passing the
 * service code from the last loadDetail call as "serv_code". Clicks on other views do nothing.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;

final class ServiceDetailClickListener implements View.OnClickListener {
	final ServiceDetailView detailView;
	
	ServiceDetailClickListener(ServiceDetailView target) {
		this.detailView = target;
	}
	
	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.submit) {
			Intent intent = new Intent();
			intent.putExtra("serv_code", this.detailView.productCode);
			Navigator.navigateAfterLogin(this.detailView.getContext(), "1-21-21-4-1", intent);
		}
	}
}
