/*
 * Base for history query screens that use a start date and an end date in yyyyMMdd form. On
 * create, it makes both date fields click-only, wires them and the search button to one listener,
 * and fills a default range of about a week. shouldRefresh checks the range, clears the list and
 * calls the subclass's doQuery. showResult then groups the returned rows by a date field chosen
 * from the function number in currentIndex.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public abstract class TradeWithDateActivity extends TradeAbstractListActivity {
	// 功能号对应的日期字段名，用于结果分组
	protected static HashMap<String, String> DATE_FIELD_BY_FUNC;
	static {
		// Keys are function numbers as decimal strings, looked up in showResult with
		// String.valueOf(currentIndex); a missing key falls back to "date".
		DATE_FIELD_BY_FUNC = new HashMap<String, String>();
		DATE_FIELD_BY_FUNC.put("1012", "entrust_time");
		DATE_FIELD_BY_FUNC.put("418", "date");
		DATE_FIELD_BY_FUNC.put("721", "init_date");
		DATE_FIELD_BY_FUNC.put("720", "init_date");
		DATE_FIELD_BY_FUNC.put("706", "init_date");
		DATE_FIELD_BY_FUNC.put("421", "entrust_date");
		DATE_FIELD_BY_FUNC.put("728", "init_date");
		DATE_FIELD_BY_FUNC.put("7450", "date");
		DATE_FIELD_BY_FUNC.put("7452", "date");
		DATE_FIELD_BY_FUNC.put("1507", "init_date");
		DATE_FIELD_BY_FUNC.put("1505", "init_date");
		DATE_FIELD_BY_FUNC.put("411", "date");
		DATE_FIELD_BY_FUNC.put("7722", "curr_date");
		DATE_FIELD_BY_FUNC.put("412", "business_date");
		DATE_FIELD_BY_FUNC.put("406", "date");
		DATE_FIELD_BY_FUNC.put("308", "date");
		DATE_FIELD_BY_FUNC.put("414", "date");
		DATE_FIELD_BY_FUNC.put("7795", "entrust_date");
		DATE_FIELD_BY_FUNC.put("13012", "entrust_date");
		DATE_FIELD_BY_FUNC.put("13013", "init_date");
		DATE_FIELD_BY_FUNC.put("13011", "init_date");
		DATE_FIELD_BY_FUNC.put("13009", "init_date");
		DATE_FIELD_BY_FUNC.put("7786", "init_date");
		DATE_FIELD_BY_FUNC.put("7757", "init_date");
	}
	/**
	 * Row field used for grouping; while empty it is resolved on the next showResult, and that
	 * value is then reused for all later results.
	 */
	protected String dateFieldName;
	protected EditText startDateEdit;
	protected EditText endDateEdit;
	protected LinearLayout dateInputLayout;
	protected String extraInfo = "";

	private View.OnClickListener dateClickListener = new TradeWithDateClickListener(this);

	protected GroupTitleProvider resultAdapter;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_withdate_activity);
		dateInputLayout = (LinearLayout) findViewById(R.id.date_input);
		startDateEdit = (EditText) this.findViewById(R.id.startdateET);
		endDateEdit = (EditText) this.findViewById(R.id.enddateET);

		// TYPE_NULL together with setFocusable(false) keeps the keyboard away, so the date text
		// changes only through clicks handled by dateClickListener.
		startDateEdit.setInputType(InputType.TYPE_NULL);
		startDateEdit.setOnClickListener(dateClickListener);
		startDateEdit.setFocusable(false);

		endDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setOnClickListener(dateClickListener);
		endDateEdit.setFocusable(false);

		Button btn = (Button) this.findViewById(R.id.search_btn);
		btn.setOnClickListener(dateClickListener);

		long currentTime = System.currentTimeMillis();
		String historyRateConfig = AppContext.getInstance().getConfig().getString("trade_history_query_time_type");
		// A config value of "0" moves the base time back one day (86,400,000 ms), so both default
		// dates shift one day earlier.
		if (historyRateConfig != null && historyRateConfig.equals("0")) {
			currentTime -= 24 * 60 * 60 * 1000;
		}
		Date today = new Date(currentTime);
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(today);
		// Only the end date moves forward a day for this app type; the start date is still
		// computed from currentTime, so the default range spans eight days instead of seven.
		if ("sczq".equals(AppContext.getInstance().getAppType())) {
			c.add(java.util.Calendar.DAY_OF_MONTH, 1);// 截止日期顺延一天
		}
		// 默认查询区间：截止日期前推一周
		String dateString1 = String.valueOf(c.get(java.util.Calendar.YEAR)) + (c.get(java.util.Calendar.MONTH) + 1 > 9 ? "" + String.valueOf(c.get(java.util.Calendar.MONTH) + 1) : "0" + (c.get(java.util.Calendar.MONTH) + 1))
				+ (c.get(java.util.Calendar.DAY_OF_MONTH) > 9 ? "" + String.valueOf(c.get(java.util.Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(c.get(java.util.Calendar.DAY_OF_MONTH)));
		// Seven days is 604,800,000 ms, which still fits in an int, so the product does not
		// overflow before it is subtracted from the long time.
		c.setTime(new Date(currentTime - 7 * 24 * 60 * 60 * 1000));
		// Calendar.MONTH is zero-based, hence the +1; month and day are zero-padded, so month
		// index 2 yields 03 and day 5 yields 05, giving yyyyMMdd text.
		String dateString2 = String.valueOf(c.get(java.util.Calendar.YEAR)) + (c.get(java.util.Calendar.MONTH) + 1 > 9 ? "" + String.valueOf(c.get(java.util.Calendar.MONTH) + 1) : "0" + (c.get(java.util.Calendar.MONTH) + 1))
				+ (c.get(java.util.Calendar.DAY_OF_MONTH) > 9 ? "" + String.valueOf(c.get(java.util.Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(c.get(java.util.Calendar.DAY_OF_MONTH)));
		startDateEdit.setText(dateString2);
		endDateEdit.setText(dateString1);

		// The base create runs only after the layout, listeners and default dates exist, so
		// anything it triggers can read them.
		super.onWellebexCreate(savedInstanceState);
	}

	/**
	 * 子类实现此方法以发起查询
	 */
	protected abstract boolean doQuery();

	@Override
	protected final DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new TradeDateSetListener(this);
	}

	@Override
	protected final boolean shouldRefresh() {
		String sd = startDateEdit.getText().toString();
		String ed = endDateEdit.getText().toString();
		// If either field is blank, the range checks are skipped and the query still runs.
		if (sd.trim().length() > 0 && ed.trim().length() > 0) {
			// yyyyMMdd compares in calendar order as an integer, so plain < checks suffice; both
			// fields must hold digits only, since parsing happens before the try below.
			int sdint = Integer.parseInt(sd);
			int edint = Integer.parseInt(ed);
			int currentInt = Integer.parseInt(StringUtils.formatDate(Calendar.getInstance()));
			Calendar endLimit = Calendar.getInstance();
			if ("sczq".equals(AppContext.getInstance().getAppType())) {
				endLimit.add(Calendar.DAY_OF_MONTH, 1);// 截止日期顺延一天
			}
			if (edint < sdint) {
				showToast("截止时间不能早于起始时间！");
				return false;
			}
			// The start date is compared with today, while the end date is compared with endLimit,
			// which is one day later for the app type above.
			if (currentInt < sdint) {
				showToast("起始时间不能晚于当前时间！");
				return false;
			}
			if (Integer.parseInt(StringUtils.formatDate(endLimit)) < edint) {
				showToast("截止时间不能晚于当前时间！");
				return false;
			}
		}
		// The old adapter is removed before querying, so a query that fails leaves an empty list.
		setListAdapter(null);
		boolean sucess = false;
		try {
			doQuery();
			sucess = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sucess;
	}

	@Override
	protected final void showResult(QueryResult result) {
		fillTitles(result);
		if (StringUtils.isEmpty(dateFieldName)) {
			// For example, currentIndex 418 gives key "418" and the field "date", and an index
			// missing from the map also ends with "date".
			String activityId = String.valueOf(currentIndex);
			dateFieldName = "date";
			if (!StringUtils.isEmpty(activityId) && DATE_FIELD_BY_FUNC.containsKey(activityId)) {
				dateFieldName = DATE_FIELD_BY_FUNC.get(activityId);
			}
		}
		GroupedTableAdapter adapter = null;
		if (useTradeButtons) {
			adapter = new GroupedTableAdapter<>(this.getApplicationContext(), SixTradeButtonView.class);
			prepareTradeButtons();
			adapter.setDataWithTextKey(result, dateFieldName);
		} else {
			adapter = new GroupedTableAdapter<>(this.getApplicationContext(), SixInfoViewBsName.class);
			if (resultAdapter != null) {
				adapter.setDataWithProvider(result, resultAdapter);
			} else {
				adapter.buildRows(result, dateFieldName);
			}
		}
		setListAdapter(adapter);
	}

	/**
	 * 显示 trade_buttons 区域, 由业务处理在其中放入自己的按钮。
	 */
	protected final void prepareTradeButtons() {
		// Earlier buttons are removed on each call, so repeated results do not stack buttons in
		// the area.
		LinearLayout buttons = (LinearLayout) findViewById(R.id.trade_buttons);
		buttons.removeAllViews();
		buttons.setVisibility(View.VISIBLE);
	}
}
