/*
 * Shows the rows returned by an AdvanceBuyRequest. For each row it offers an immediate repurchase,
 * a reservation with or without a date, a reservation cancellation, or opening another screen with
 * the row's data. handleOperation positions entrustData on the chosen row before any dialog opens,
 * and both submit methods read that row. handleResponse renders every reply through showResult.
 * Raw replies are sorted by id: 7721 is rendered, 7704 and 7705 show a toast and reload, and 7700
 * is saved to the current trade session.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.entrust.AdvanceBuyRequest;
import com.wellebex.sdk.common.packet.base.trade.repurchase.ImmediateRepurchaseRequest;
import com.wellebex.sdk.common.packet.base.trade.repurchase.RepurchaseReservationRequest;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency.EntrustStatusHelper;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTiQianGouHuiViewItem;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class TiQianGouHuiActivity extends TradeAbstractListActivity {
	/**
	 * Row set bound to the adapter in createListAdapter and read by both submit methods.
	 * handleOperation moves its row index.
	 */
	QueryResult entrustData;

	/**
	 * Replaced each time the dated reservation dialog opens.
	 */
	EditText dateEdit;

	private Handler itemHandler = new TiQianGouHuiHandler(this);	

	// Sends an immediate repurchase for the selected row; an empty amount is left out.
	static void submitImmediateRepurchase(TiQianGouHuiActivity activity, String amount) {
		ImmediateRepurchaseRequest request = new ImmediateRepurchaseRequest();
		// Field values are copied as they stand, with no dash stripping or init_date fallback for
		// entrust_date.
		request.setSerialNo(activity.entrustData.getString("serial_no"));
		request.setEntrustDate(activity.entrustData.getString("entrust_date"));
		request.setExchangeType(activity.entrustData.getString("exchange_type"));
		request.setStockAccount(activity.entrustData.getString("stock_account"));
		request.setValue("stock_code", activity.entrustData.getString("stock_code"));
		request.setValue("entrust_balance", activity.entrustData.getString("entrust_balance"));
		// This check calls equals on amount, so amount must be non-null. An empty string leaves
		// entrust_amount unset.
		if (!amount.equals("")) {
			request.setValue("entrust_amount", amount);
		}
		TradeRequests2.submit(request, activity.responseCallback);
		activity.showProgressDialog();
	}

	// Sends a repurchase reservation for the selected row; the date is optional.
	static void submitReservation(TiQianGouHuiActivity activity, String operationType, String date) {
		// Here the progress dialog is shown before the request is built, the reverse of the order
		// in submitImmediateRepurchase.
		activity.showProgressDialog();
		RepurchaseReservationRequest request = new RepurchaseReservationRequest();
		request.setSerialNo(activity.entrustData.getString("serial_no"));
		request.setEntrustDate(activity.entrustData.getString("entrust_date"));
		request.setExchangeType(activity.entrustData.getString("exchange_type"));
		request.setStockAccount(activity.entrustData.getString("stock_account"));
		request.setOperationType(operationType);
		request.setValue("stock_code", activity.entrustData.getString("stock_code"));
		if (!TextUtils.isEmpty(date)) {
			request.setPreDate(date);
		}
		TradeRequests2.submit(request, activity.responseCallback);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		// Equals the raw reply id that onRawResponse renders through showResult.
		currentIndex = 7721;
		text = "1-21-11-2";
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	public final String getExtraInfo() {
		return "操作";
	}

	@Override
	protected final boolean shouldRefresh() {
		AdvanceBuyRequest advance = new AdvanceBuyRequest();
		// The flag "1" is set before sending. This method is also called after the 7704 and 7705
		// replies, so every accepted request reloads the list.
		advance.setAdvanceBuyFlag("1");
		TradeRequests2.send(advance, responseCallback, true);
		return true;
	}

	@Override
	protected final void handleResponse(byte[] data, int requestId) {
		// The request id is ignored, so every reply on this path is rendered.
		showResult(data);
	}

	@Override
	protected final void onRawResponse(byte[] data, int requestId) {
		if (requestId == 7721) {
			showResult(data);
		} else if (7704 == requestId) {
			showToast("请求提交成功！");
			shouldRefresh();
		} else if (7705 == requestId) {
			showToast("预约成功！");
			shouldRefresh();
		} else if (7700 == requestId) {
			ResponsePacket responsePacket = new ResponsePacket(data);
			getWinnerApplication().getTradeManager().getCurrentSession().savePacket(responsePacket);
		}
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DateSetListener(this);
	};

	private void showResult(final byte[] data) {
		// runOnUiThread runs the runnable at once when already on the UI thread and posts it
		// otherwise.
		runOnUiThread(new TiQianGouHuiResultRunnable(this, data));
	}

	protected final void createListAdapter() {
		// Creates a new adapter over entrustData on each call, bound to itemHandler and with no
		// column text map.
		final ItemSelectAdapter adapter = new ItemSelectAdapter<BjhgTiQianGouHuiViewItem>(
				getApplicationContext(), BjhgTiQianGouHuiViewItem.class);
		adapter.setDataWithHandler(entrustData, itemHandler);
		setListAdapter(adapter);
	}

	protected final void handleOperation(Message msg) {
		Bundle data = msg.getData();
		int index = data.getInt("index");
		entrustData.setRowIndex(index);
		switch (data.getInt("operation_type")) {
		case 1:
			new AlertDialog.Builder(this).setTitle("立即购回").setMessage("确定要进行立即购回操作?")
					.setPositiveButton("确定", new TiQianGouHuiQueryListener(this))
					.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda).show();
			break;
		case 2:
			// Status "0" for the row's stock code gets a plain confirmation. Otherwise the dialog
			// holds a keyboard-less date field prefilled with today, and tapping it opens a picker
			// through DatePickerShowListener.
			if ("0".equals(EntrustStatusHelper.getPrimaryValue(entrustData.getStockCode()))) {
				new AlertDialog.Builder(this).setTitle("预约购回")
						.setMessage("确定要进行预约购回操作?")
						.setPositiveButton("确定", new TiQianGouHuiRefreshListener(
								this)).setNegativeButton("取消", null)
						.setIcon(android.R.drawable.ic_menu_agenda).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("预约购回")
						.setPositiveButton("确定", new TiQianGouHuiFilterListener(
								this)).setNegativeButton(
								"取消", null).setIcon(android.R.drawable.ic_menu_agenda);
				LinearLayout layout = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
						1f);
				params.setMargins(5, 5, 5, 5);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				TextView cashBackDateLabel = new TextView(this);
				cashBackDateLabel.setText("请选择预约购回时间:");
				cashBackDateLabel.setPadding(20, 10, 10, 10);
				cashBackDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
				cashBackDateLabel.setTextColor(0xFFF8F8F8);
				layout.addView(cashBackDateLabel);
				dateEdit = new EditText(this);
				dateEdit.setInputType(InputType.TYPE_NULL);
				dateEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				dateEdit.setText(StringUtils.formatCalendar(Calendar.getInstance()));
				dateEdit.setPadding(20, 10, 20, 10);
				dateEdit.setOnClickListener(new DatePickerShowListener(this));
				layout.addView(dateEdit);
				builder.setView(layout);
				builder.show();
			}
			break;
		case 3:
			new AlertDialog.Builder(this).setTitle("取消预约")
					.setMessage("您确定要进行取消预约操作吗？")
					.setPositiveButton("确定", new TiQianGouHuiStateListener(
							this)).setNegativeButton("取消", null).setIcon(
							android.R.drawable.ic_menu_agenda).show();
			break;
		case 4:
			// Code 4 shows no dialog. It opens 1-21-11-21 with entrustData and passes the row
			// index as dataset_index.
			Intent intent = new Intent();
			intent.putExtra("dataset_index", index);
			ActivityNavigator.openWithStruct(this, entrustData, intent, "1-21-11-21");
			break;
		}
	}
}
