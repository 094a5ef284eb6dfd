/*
 * Builds the bill query screen, where the user picks a day or month bill, one of three bill types
 * and a date, then searches or confirms. onWellebexCreate binds the views and hands them to helper
 * listener classes built with this activity, which read its package-private fields. queryBill is
 * static and takes the activity. It reads the spinner position, the day radio button and the date
 * field to build the request parameters. The date starts as the current day from
 * StringUtils.formatDate and is stored in both the date field and the edit text's tag.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * @bief 账单查询
 */
public class BillActivity extends AbstractTradeActivity {

	/**
	 * 账单日期
	 */
	String date;

	/** 日账单 */
	RadioButton dayRadioButton;

	/** 月账单 */
	RadioButton monthRadioButton;

	/** 账单类型 */
	Spinner dataTypeSpinner;

	/** 账单类型Group */
	RadioGroup billRadioGroup;

	/** 日期内容 */
	EditText dateEditText;

	/** 查询按钮 */
	Button searchButton;

	/** 确认帐单按钮 */
	Button confirmButton;

	/** 账单内容 */
	WebView contentsWebView;

	/**
	 * @bief 查询及确认按钮的点击监听器
	 */
	private View.OnClickListener clickListener = new BillClickListener(this);

	/**
	 * Built while the object is constructed, like clickListener, so it exists before
	 * onWellebexCreate runs.
	 */
	private Handler handler = new BillMessageHandler(this);

	/**
	 * 按账单类型和日期组装查询参数
	 */
	static void queryBill(BillActivity activity) {
		// The progress dialog is shown before any parameters are read.
		activity.showProgressDialog();
		// Spinner position 0 (明细), and any position other than 1 or 2, maps to total_type "1".
		// Position 1 (汇总) maps to "2" and position 2 (汇总+明细) maps to "0".
		String totalType = "1";
		if (activity.dataTypeSpinner.getSelectedItemPosition() == 1) {
			totalType = "2";
		} else if (activity.dataTypeSpinner.getSelectedItemPosition() == 2) {
			totalType = "0";
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("total_type", totalType);
		params.put("money_type", "0");
		// For a day bill, the same date string goes into start_date, begin_date and end_date.
		if (activity.dayRadioButton.isChecked()) {
			params.put("start_date", activity.date);
			params.put("begin_date", activity.date);
			params.put("end_date", activity.date);
		} else {
			// 月账单：取当月1日至31日
			String month = activity.date.substring(0, 6);
			// For a month bill, the first six characters of date get "01" or "31" appended. A date
			// shorter than six characters makes substring throw before this line.
			params.put("start_date", month + "01");
			params.put("begin_date", month + "01");
			params.put("end_date", month + "31");
		}
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		// 设置布局
		this.setContentView(R.layout.trade_futures_bill_activity);

		// 绑定帐单类型
		billRadioGroup = (RadioGroup) findViewById(R.id.billradiogroup);
		// Attached before the spinner and radio buttons are looked up, so this listener can only
		// rely on fields that are already assigned when a check change fires.
		billRadioGroup.setOnCheckedChangeListener(new BillRadioListener(this));

		// 账单类型
		dataTypeSpinner = (Spinner) findViewById(R.id.billdatatype);
		// The order of these three items matters, because queryBill turns the selected position
		// into total_type.
		CharSequence[] items = new CharSequence[] { "明细", "汇总", "汇总+明细" };
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dataTypeSpinner.setAdapter(adapter);

		dayRadioButton = (RadioButton) findViewById(R.id.dayrb);

		monthRadioButton = (RadioButton) findViewById(R.id.monthrb);

		/* 查询按钮 */
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(clickListener);

		// 内容
		contentsWebView = (WebView) findViewById(R.id.contents);
		contentsWebView.setHorizontalScrollBarEnabled(true);
		contentsWebView.setHorizontalScrollbarOverlay(true);
		contentsWebView.getSettings().setBuiltInZoomControls(false);

		/* 确认帐单 */
		confirmButton = (Button) findViewById(R.id.confirmzhangdan_btn);
		confirmButton.setOnClickListener(clickListener);
		// Starts disabled even though it shares clickListener with the search button.
		confirmButton.setEnabled(false);
		

		// 账单日期
		dateEditText = (EditText) findViewById(R.id.serchdateET);
		// TYPE_NULL plus setFocusable(false) block typing, so the date changes only through the
		// touch listener and the date-set listener.
		dateEditText.setInputType(InputType.TYPE_NULL);
		dateEditText.setFocusable(false);
		dateEditText.setOnTouchListener(new BillEditTouchListener(this));
		// The date is set here, before any query can run, because queryBill reads it and would
		// fail on null.
		date = StringUtils.formatDate(java.util.Calendar.getInstance());
		dateEditText.setText(date);
		dateEditText.setTag(date); // 保存查询中特定的日期条件
		// Attached last, after date and the edit text have their starting values.
		dayRadioButton.setOnCheckedChangeListener(new BillCheckedListener(this));
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener createDateSetListener() {
		// Final, so every date picker opened through the parent's hook reports back to
		// BillDateSetListener for this activity.
		return new BillDateSetListener(this);
	}

	@Override
	public CharSequence getCustomeTitle() {

		String title = getResources().getString(R.string.ftt_zhangdan);

		return title;
	}

}
