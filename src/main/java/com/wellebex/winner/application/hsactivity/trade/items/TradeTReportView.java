/*
 * Option T-report panel: a radio group of up to seven expiry buttons above a list fed by a
 * TradeReportAdapter. setMonthInfo labels the buttons from an OptionChain's expiry dates with the
 * days left and checks the first, while resetMonths restores four fixed labels and empties the
 * list. The constructors call initViews, which runs the overridable inflateLayout and
 * createAdapter, and code and more callbacks are forwarded to the adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeReportAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionChain;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeTReportView extends LinearLayout {

	protected RadioGroup monthGroup;
	protected RadioButton[] monthButtons;
	private RadioButton[] unusedButtons = new RadioButton[4];
	protected ListView reportList;
	
	public TradeReportAdapter listAdapter;
	/**
	 * Attached by setMonthInfo to each button it fills.
	 */
	protected CompoundButton.OnCheckedChangeListener checkedListener = new TReportCheckedListener(this);
	
	public TradeTReportView(Context context) {
		super(context);
		
		initViews();
	}

	public TradeTReportView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}
	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	protected void inflateLayout() {
		inflate(getContext(), R.layout.stock_option_view_qiquan, this);
	}

	protected void createAdapter() {
		this.listAdapter = new TradeReportAdapter(getContext());
	}
	
	private void initViews() {
		inflateLayout();

		monthGroup = (RadioGroup) findViewById(R.id.group_month);
		// Index i shows expiry date i in setMonthInfo, so at most seven dates fit.
		monthButtons = new RadioButton[7];
		monthButtons[0] = (RadioButton) findViewById(R.id.trade_treport_tab_cur_month);
		monthButtons[1] = (RadioButton) findViewById(R.id.trade_treport_tab_next_month);
		monthButtons[2] = (RadioButton) findViewById(R.id.trade_treport_tab_cur_season);
		monthButtons[3] = (RadioButton) findViewById(R.id.trade_treport_tab_next_season);
		monthButtons[4] = (RadioButton) findViewById(R.id.trade_treport_tab_temp);
		monthButtons[5] = (RadioButton) findViewById(R.id.trade_treport_tab_temp2);
		monthButtons[6] = (RadioButton) findViewById(R.id.trade_treport_tab_temp3);


		reportList = (ListView) findViewById(R.id.trade_treport_list);
		createAdapter();
		reportList.setAdapter(listAdapter);
	}
	
	public final void resetMonths() {
		// Buttons are removed and re-added in index order so the group matches the array; button 6
		// keeps whatever visibility it had.
		monthGroup.removeAllViews();
		monthGroup.clearCheck();
		
		monthButtons[0].setText("当月");
		monthButtons[1].setText("次月");
		monthButtons[2].setText("近季");
		monthButtons[3].setText("远季");
		if (monthButtons[4] != null) {
			monthButtons[4].setVisibility(View.GONE);
		}
		if (monthButtons[5] != null) {
			monthButtons[5].setVisibility(View.GONE);
		}
		for (int i = 0; i < monthButtons.length; i++) {
			monthGroup.addView(monthButtons[i]);
		}

		listAdapter.clear();
		monthInfo = null;
	}

	OptionChain monthInfo;

	public final void setMonthInfo(OptionChain monthInfo) {
		monthGroup.removeAllViews();

		// monthInfo must not be null. With six dates buttons 4 and 5 are shown, with five only 4,
		// otherwise 4 is hidden, before the loop reveals buttons 0 to n-1.
		this.monthInfo = monthInfo;
		StringBuilder sb = new StringBuilder();
		String[] ymList = this.monthInfo.getExpiryDates();
		if (ymList != null) {
			if (ymList.length == 6) {
				monthButtons[4].setVisibility(View.VISIBLE);
				monthButtons[5].setVisibility(View.VISIBLE);
			} else if (ymList.length == 5) {
				monthButtons[4].setVisibility(View.VISIBLE);
				monthButtons[5].setVisibility(View.GONE);
			} else {
				if (monthButtons[4] != null) {
					monthButtons[4].setVisibility(View.GONE);
				}
			}


			monthButtons[0].setVisibility(View.GONE);
			monthButtons[1].setVisibility(View.GONE);
			monthButtons[2].setVisibility(View.GONE);
			monthButtons[3].setVisibility(View.GONE);
			for (int i = 0; i < ymList.length; i++) {
				sb.setLength(0);
				// The label is the date, a line break and the day count in brackets, -1 when the
				// date is not in yyyyMMdd form.
				sb.append(ymList[i]).append("\n(").append(daysUntil(ymList[i])).append("天)");
				monthButtons[i].setText(sb.toString());
				monthButtons[i].setTag(ymList[i]);
				monthButtons[i].setOnCheckedChangeListener(checkedListener);
				monthButtons[i].setVisibility(View.VISIBLE);

				monthGroup.addView(monthButtons[i]);
			}
			// Clearing first makes setChecked(true) a real change, so the checked listener fires
			// for button 0 even if it was already checked.
			if (monthButtons[0].isChecked())
				monthButtons[0].setChecked(false);
			monthButtons[0].setChecked(true);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private static int daysUntil(String yearMonthDay) {
		int returns = -1;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			Date date = formatter.parse(yearMonthDay);
			// The day count is left to StringUtils.daysBetween, with the current time as the first
			// argument.
			returns = StringUtils.daysBetween(new Date(), date);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return returns;
	}

	public final void setCodeListener(ItemSelectCallback codeListener) {
		listAdapter.setCodeListener(codeListener);
	}

	public final void setMoreListener(ItemSelectListener listener) {
		listAdapter.setMoreListener(listener);
	}

	public final void refreshAdapter() {
		// getHandler is null while the view is detached from a window, and the refresh is then
		// skipped; otherwise it runs later on the view's thread.
		Handler handler = getHandler();
		if (handler != null) {
			handler.post(new TReportRefreshTask(this));
		}
	}

	
	/**
	 * Public, and also set through setSelectListener.
	 */
	public TReportSelectListener listener;
	
	public final void setSelectListener(TReportSelectListener listener) {
		this.listener = listener;
	}
	
	
}
