/*
 * Lists reservations that can be revoked. After the confirmation in showCancelDialog, it sends a
 * RepurchaseReservationRequest built from the selected row's fields, including that row's own
 * pre_date. The list reloads through a ClientSessionRequest. Raw reply 7705 shows a toast and
 * reloads, and other raw ids are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.trade.entrust.ClientSessionRequest;
import com.wellebex.sdk.common.packet.base.trade.repurchase.RepurchaseReservationRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class TiQianGouHuiYuYueCheXiaoChaXunActivity extends TradeAbstractListActivity {

	int selectedIndex;

	private View.OnClickListener clickListener;

	// Sends the cancellation of the selected row's reservation, using its pre_date.
	static void submitCancelReservation(TiQianGouHuiYuYueCheXiaoChaXunActivity activity, String operationType) {
		activity.showProgressDialog();
		RepurchaseReservationRequest request = new RepurchaseReservationRequest();
		request.setSerialNo(activity.response.getString("serial_no"));
		String entrustDate = activity.response.getString("entrust_date");
		if (StringUtils.isEmpty(entrustDate)) {
			entrustDate = activity.response.getString("init_date");
		}
		// A non-empty date has its dashes removed. An empty one is passed on unchanged.
		request.setEntrustDate(!StringUtils.isEmpty(entrustDate) ? entrustDate.replace("-", "") : entrustDate);
		request.setExchangeType(activity.response.getString("exchange_type"));
		request.setStockAccount(activity.response.getString("stock_account"));
		request.setOperationType(operationType);
		// pre_date is taken from the row without any check, so no date is chosen by the user here.
		request.setPreDate(activity.response.getString("pre_date"));
		TradeRequests2.submit(request, activity.responseCallback);
	}

	static void showCancelDialog(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
		new AlertDialog.Builder(activity).setTitle("撤销预约")
				.setMessage("您确定要进行撤销预约操作吗？")
				.setPositiveButton("确定", new CancelPromptClickListener(activity))
				.setNegativeButton("取消", null)
				.setIcon(android.R.drawable.ic_menu_agenda).show();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		// These fields are set before super.onWellebexCreate, so they are already set when the
		// superclass code runs.
		useTradeButtons = true;
		currentIndex = 28352;
		text = "1-21-11-4";
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	public final String getExtraInfo() {
		return "撤销";
	}

	@Override
	protected final boolean shouldRefresh() {
		TradeRequests2.send(new ClientSessionRequest(), responseCallback, true);
		return true;
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Created on first call and reused after that.
		if (clickListener == null) {
			clickListener = new TiQianGouHuiYuYueCheXiaoChaXunClickListener(this);
		}
		return clickListener;
	}

	@Override
	protected final void onRawResponse(byte[] data, int requestId) {
		if (7705 == requestId) {
			showToast("撤销提交成功！");
			shouldRefresh();
		}
	}

}
