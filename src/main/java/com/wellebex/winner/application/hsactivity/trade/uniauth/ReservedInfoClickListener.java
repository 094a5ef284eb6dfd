/*
 * Handles both buttons of the reserved-message edit screen by reading and writing the activity's
 * package-visible fields directly. The OK button takes the typed text and rejects it if empty.
 * Otherwise it shows a progress dialog and submits the text through TradeRequests2, with the
 * activity's handler receiving the reply. The info button renders the HTML help page from
 * buildSafeInfoHtml in a WebView inside an alert dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

final class ReservedInfoClickListener implements View.OnClickListener {
	final ReservedInfoEditActivity activity;

	ReservedInfoClickListener(ReservedInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.ok_button) {
			// Restores the session if the field is still null, so getInvestorType below has an
			// object to call.
			if (activity.accountInfo == null) {
				activity.accountInfo = AppContext.getInstance().getQuoteStore().getClientSession();
			}
			activity.reservedInfo = activity.modifyMessageEdit.getText().toString();

			activity.accountType = activity.accountInfo.getInvestorType();

			if (TextUtils.isEmpty(activity.reservedInfo)) {
				StringUtils.showToast(activity, "预留信息不能为空!");
			} else {
				activity.showProgressDialog();

				// Investor kind 3 selects request type 112 and every other kind 103; for example
				// kind 1 gives 103.
				if (3 == activity.accountType.getKind()) {
					activity.requestType = 112;
				} else {
					activity.requestType = 103;
				}

				TradeRequests2.submitReserve(activity.reservedInfo, activity.handler, activity.requestType);
			}

		} else if (id == R.id.info) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view2 = inflater.inflate(R.layout.webview_only, null);
			WebView w = (WebView) view2.findViewById(R.id.container);
			String data = ReservedInfoEditActivity.buildSafeInfoHtml();
			w.loadData(data, "text/html; charset=utf-8", null);
			builder.setTitle("\u63d0\u793a\u8bf4\u660e");
			builder.setView(view2);
			builder.setPositiveButton("\u786e\u5b9a", new DismissDialogListener(this)).create().show();
		}
	}
}
