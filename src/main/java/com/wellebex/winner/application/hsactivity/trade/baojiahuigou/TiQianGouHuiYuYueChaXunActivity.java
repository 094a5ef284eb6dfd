/*
 * Lists reservation rows and submits a RepurchaseReservationRequest for the selected row after a
 * confirmation dialog. showReservationDialog shows a plain confirmation when the row's stock code
 * maps to status "0". Otherwise it shows a dialog with a keyboard-less date field prefilled with
 * today. shouldRefresh reloads by sending a ResponsePacket built from 103 and currentIndex. Raw
 * reply 7705 shows a toast and reloads, and all other raw ids are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.base.trade.repurchase.RepurchaseReservationRequest;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency.EntrustStatusHelper;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class TiQianGouHuiYuYueChaXunActivity extends TradeAbstractListActivity {
	/**
	 * Created on first use in getButtonClickListener and reused after that.
	 */
	private View.OnClickListener clickListener;

	int selectedIndex;

	/**
	 * showReservationDialog assigns this from outside the instance each time the dated dialog
	 * opens.
	 */
	EditText dateEdit;

	// Sends a reservation for the selected row; falls back to init_date when entrust_date is empty.
	static void submitReservation(TiQianGouHuiYuYueChaXunActivity activity, String operationType, String date) {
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
		// preDate is set only when StringUtils.isBlank rejects the date. Otherwise the request
		// goes out without it.
		if (!StringUtils.isBlank(date)) {
			request.setPreDate(date);
		}
		TradeRequests2.submit(request, activity.responseCallback);
	}

	static void showReservationDialog(TiQianGouHuiYuYueChaXunActivity activity) {
		// Reads the status for the stock code of the row that response currently points at.
		if ("0".equals(EntrustStatusHelper.getPrimaryValue(activity.response.getStockCode()))) {
			new AlertDialog.Builder(activity).setTitle("提前预约")
					.setMessage("您确定要进行提前预约操作吗？")
					.setPositiveButton("确定", new TiQianGouHuiYuYueChaXunDefaultDialogListener(activity))
					.setNegativeButton("取消", null)
					.setIcon(android.R.drawable.ic_menu_agenda).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提前预约")
					.setMessage("您确定要进行提前预约操作吗？")
					.setPositiveButton("确定", new TiQianGouHuiYuYueChaXunInputDialogListener(activity))
					.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);
			LinearLayout layout = new LinearLayout(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
			params.setMargins(5, 5, 5, 5);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView dateLabel = new TextView(activity);
			dateLabel.setText("请选择预约时间:");
			dateLabel.setPadding(20, 10, 10, 10);
			dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
			dateLabel.setTextColor(0xFFF8F8F8);
			layout.addView(dateLabel);
			activity.dateEdit = new EditText(activity);
			activity.dateEdit.setInputType(InputType.TYPE_NULL);
			activity.dateEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			activity.dateEdit.setText(StringUtils.formatCalendar(Calendar.getInstance()));
			activity.dateEdit.setPadding(20, 10, 20, 10);
			activity.dateEdit.setOnClickListener(new TiQianGouHuiYuYueChaXunDatePickerClickListener(activity));
			layout.addView(activity.dateEdit);
			builder.setView(layout);
			builder.show();
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		// Reused by shouldRefresh as the id of the query packet.
		currentIndex = 28351;
		useTradeButtons = true;
		text = "1-21-11-3";
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	public final String getExtraInfo() {
		return "预约";
	}

	@Override
	protected final boolean shouldRefresh() {
		// The packet is built from currentIndex, so changing that field changes the query sent.
		TradeRequests2.send(new ResponsePacket(103, currentIndex), responseCallback, true);
		return true;
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// The lazy creation hands out one listener instance for the life of the activity.
		if (clickListener == null) {
			clickListener = new TiQianGouHuiYuYueChaXunClickListener(this);
		}
		return clickListener;
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new TiQianGouHuiYuYueChaXunDateSetListener(this);
	};

	@Override
	protected final void onRawResponse(byte[] data, int requestId) {
		// Only 7705 is handled. Other raw reply ids produce no toast and no reload.
		if (7705 == requestId) {
			showToast("预约提交成功！");
			shouldRefresh();
		}
	}
}
