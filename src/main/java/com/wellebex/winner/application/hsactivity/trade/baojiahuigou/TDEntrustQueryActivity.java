/*
 * Lists entrust query rows and turns a per-row operation code into a confirmation dialog, some
 * with a date field, before an EntrustOperationRequest is built from the selected row.
 * handleOperation moves the shared response to the chosen row, so submitOperation reads that row's
 * fields. shouldRefresh sends a ClientIdentityRequest. A reply whose id equals currentIndex
 * replaces response and redraws the list. Any other reply id counts as a finished submission,
 * which shows a toast and sends the query again. A raw reply with id 7700 is instead stored in the
 * current trade session.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.entrust.ClientIdentityRequest;
import com.wellebex.sdk.common.packet.base.trade.repurchase.EntrustOperationRequest;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency.EntrustStatusHelper;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class TDEntrustQueryActivity extends TradeListActivity<BjhgTradeViewItem> {

	/**
	 * One listener instance per activity, returned by getButtonClickListener because
	 * useTradeButtons is set to true in onWellebexCreate.
	 */
	protected final View.OnClickListener clickListener = new TabClickListener(this);;

	/**
	 * addDateRow replaces this each time a date dialog opens, so it refers to the field in the
	 * dialog built most recently.
	 */
	protected EditText dateEdit;

	protected int selectedIndex;
	
	/**
	 * Handed to every new ItemSelectAdapter built in showItems.
	 */
	private Handler itemHandler = new ScrollHandler(this);

	// Sends the chosen operation for the selected row; called by the dialog listeners.
	static void submitOperation(TDEntrustQueryActivity activity, String operationType, String date) {
		EntrustOperationRequest request = new EntrustOperationRequest();
		// TextUtils.isEmpty treats null and "" alike, so a missing or empty serial_no is replaced
		// by the row's entrust_no.
		String serialNo = activity.response.getString("serial_no");
		request.setSerialNo(TextUtils.isEmpty(serialNo) ? activity.response.getString("entrust_no") : serialNo);
		request.setStockCode(activity.response.getString("stock_code"));
		String entrustDate = activity.response.getString("entrust_date");
		// The date comes from the row that response currently points at, so setRowIndex in
		// handleOperation must run first.
		if (StringUtils.isEmpty(entrustDate)) {
			entrustDate = activity.response.getString("init_date");
		}
		// A non-empty date has its dashes removed, so a dashed date is sent as bare digits. An
		// empty value is passed on unchanged.
		request.setEntrustDate(!StringUtils.isEmpty(entrustDate) ? entrustDate.replace("-", "") : entrustDate);
		request.setExchangeType(activity.response.getString("exchange_type"));
		request.setStockAccount(activity.response.getString("stock_account"));
		request.setEntrustNo(activity.response.getString("entrust_no"));
		request.setOperationType(operationType);
		// preDate is set only for a non-empty date. A null or empty date leaves the request
		// without it.
		if (!TextUtils.isEmpty(date)) {
			request.setPreDate(date);
		}
		// The reply comes back through the same responseCallback that the refresh query uses.
		TradeRequests2.submit(request, activity.responseCallback);
		activity.showProgressDialog();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// These fields are assigned before super.onWellebexCreate, so they are already set when
		// the superclass code runs.
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		// handleResponse compares this id with the reply id to tell the list query apart from
		// submission replies.
		currentIndex = 7720;
		useTradeButtons = true;
		text = "1-21-11-8";
		super.onWellebexCreate(savedInstanceState);
	}
	
	@Override
	protected boolean shouldRefresh() {
		// Also called after each successful submission, so the list reloads after every operation.
		TradeRequests2.send(new ClientIdentityRequest(), responseCallback, true);
		return true;
	};

	@Override
	public final View.OnClickListener getButtonClickListener() {
		return clickListener;
	}

	/**
	 * Adds a label and an EditText prefilled with today's date from StringUtils.formatCalendar.
	 * InputType.TYPE_NULL stops the soft keyboard, so the date changes only through the picker
	 * that QueryDatePickerClickListener opens.
	 */
	private void addDateRow(LinearLayout layout) {
		TextView dateLabel = new TextView(this);
		dateLabel.setText("请选择时间:");
		dateLabel.setPadding(20, 10, 10, 10);
		dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		dateLabel.setTextColor(0xFFF8F8F8);
		layout.addView(dateLabel);

		dateEdit = new EditText(this);
		dateEdit.setInputType(InputType.TYPE_NULL);
		dateEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dateEdit.setText(StringUtils.formatCalendar(Calendar.getInstance()));
		dateEdit.setPadding(20, 10, 20, 10);
		dateEdit.setOnClickListener(new QueryDatePickerClickListener(this));
		layout.addView(dateEdit);
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new QueryDateSetListener(this);
	};

	/**
	 * The bundle carries the row index and an operation code. The row is selected on response
	 * before any dialog is built. Codes outside 1 to 4 show nothing.
	 */
	protected final void handleOperation(Message msg) {
		Bundle data = msg.getData();
		int index = data.getInt("index");
		response.setRowIndex(index);
		switch (data.getInt("operation_type")) {
		case 4:
			new AlertDialog.Builder(this).setTitle("撤单").setMessage("确定要进行撤单操作?")
					.setPositiveButton("确定", new UnfilteredQueryListener(this))
					.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda).show();
			break;
		case 1:
			// Status "0" for the row's stock code gets a plain confirmation. Any other status gets
			// a dialog holding a date row, confirmed through QueryDateTextConfirmListener.
			if ("0".equals(getEntrustStatus())) {
				new AlertDialog.Builder(this).setTitle("续约")
						.setMessage("确定要进行续约操作?")
						.setPositiveButton("确定", new FilteredQueryListener(this))
						.setNegativeButton("取消", null)
						.setIcon(android.R.drawable.ic_menu_agenda).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("续约").setPositiveButton("确定", new QueryDateTextConfirmListener(
						this)).setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);
				LinearLayout layout = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
				params.setMargins(5, 5, 5, 5);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				addDateRow(layout);
				builder.setView(layout);
				builder.show();
			}
			break;
		case 2:
			// The same status split as code 1, with its own title and a different listener for the
			// plain confirmation.
			if ("0".equals(getEntrustStatus())) {
				new AlertDialog.Builder(this).setTitle("变更续约")
						.setMessage("确定要进行变更续约操作?")
						.setPositiveButton("确定", new QueryAllConfirmListener(this))
						.setNegativeButton("取消", null)
						.setIcon(android.R.drawable.ic_menu_agenda).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("变更续约").setPositiveButton("确定", new QueryDateTextConfirmListener(this)).setNegativeButton(
						"取消", null).setIcon(android.R.drawable.ic_menu_agenda);
				LinearLayout layout = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
				params.setMargins(5, 5, 5, 5);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				addDateRow(layout);
				builder.setView(layout);
				builder.show();
			}
			break;
		case 3:
			// Code 3 branches on the activity id, not on entrust status: 1-21-11-16 gets the date
			// dialog and every other id gets a plain confirmation.
			if (getActivityId().equals("1-21-11-16")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("不再续做预约").setPositiveButton("确定", new QueryDateInputConfirmListener(
						this)).setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);
				LinearLayout layout = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
				params.setMargins(5, 5, 5, 5);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				addDateRow(layout);
				builder.setView(layout);
				builder.show();
			} else {
				new AlertDialog.Builder(this).setTitle("取消续约")
						.setMessage("确定要进行取消续约操作?")
						.setPositiveButton("确定", new EntrustQueryDialogListener(this))
						.setNegativeButton("取消", null)
						.setIcon(android.R.drawable.ic_menu_agenda).show();
			}
			break;
		}
	}

	@Override
	protected final void handleResponse(byte[] data, int requestId) {
		// Only a reply whose id equals currentIndex (7720) is parsed as list data. Every other id
		// is taken as an accepted submission.
		if (currentIndex == requestId) {
			response = new QueryResult(data);
			showQueryResult(response);
		} else {
			showToast("委托提交成功！");
			shouldRefresh();
		}
	}

	@Override
	protected final void onRawResponse(byte[] data, int requestId) {
		// Request 7700 (the repurchase codes) is kept in the current session rather than handled here.
		if (7700 == requestId) {
			ResponsePacket responsePacket = new ResponsePacket(data);
			getWinnerApplication().getTradeManager().getCurrentSession().savePacket(responsePacket);
		} else {
			// Any raw reply other than 7700 is treated as a successful submission and triggers a
			// reload.
			showToast("委托提交成功！");
			shouldRefresh();
		}
	}

	@Override
	protected final void showItems(QueryResult response) {
		final ItemSelectAdapter adapter = new ItemSelectAdapter<BjhgTradeViewItem>(
				getApplicationContext(), BjhgTradeViewItem.class);
		adapter.setTextMap(getColumnNames());
		adapter.setDataWithHandler(response, itemHandler);
		setListAdapter(adapter);
	}

	/**
	 * Looks up the value for the stock code of response's current row. "0" selects the date-free
	 * dialogs for codes 1 and 2.
	 */
	private String getEntrustStatus() {
		return EntrustStatusHelper.getPrimaryValue(response.getStockCode());
	}
}
