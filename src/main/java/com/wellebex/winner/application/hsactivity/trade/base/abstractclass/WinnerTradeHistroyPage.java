/*
 * Runs a history query page on top of the table page, adding start and end date fields that open a
 * date picker instead of a keyboard. The search button builds its request through a HistoryLoader
 * built by reflection, but only after checking that the range is ordered and not in the future.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.items.SixInfoAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeInfoAdapter;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.TradeActivityEntry;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class WinnerTradeHistroyPage extends WinnerTradeTablePage {
	/**
	 * 查询开始日期输入框。
	 */
	protected EditText startTimeEdit;
	
	/**
	 * While this is null, loadHistory and getTableRequest both return null.
	 */
	private HistoryLoader historyHandler;

	/**
	 * 查询截止日期输入框。
	 */
	protected EditText endTimeEdit;
	/**
	 * One listener serves both date fields and the search button.
	 */
	private View.OnClickListener dateClickListener = new HistoryPageClickListener(this);

	/**
	 * 弹出日期选择框，初始日期取输入框中的yyyyMMdd日期，无效时取当天。
	 */
	void showDatePicker(EditText text) {
		int year;
		int month;
		int day;
		String value;
		// Only 8-character text is parsed; a parse failure sets year to 0, which falls back to
		// today.
		if (text != null && (value = text.getText().toString()).length() == 8) {
			// Set before parsing so that month is always assigned, even when parsing fails part
			// way.
			month = 0;
			try {
				year = Integer.parseInt(value.substring(0, 4));
				month = Integer.parseInt(value.substring(4, 6)) - 1;
				day = Integer.parseInt(value.substring(6));
			} catch (Exception e) {
				day = 0;
				year = 0;
			}
		} else {
			day = 0;
			month = 0;
			year = 0;
		}
		// A year of 0 marks a missing or bad date, and the dialog then opens on the current date.
		if (year == 0) {
			Calendar instance = Calendar.getInstance();
			year = instance.get(Calendar.YEAR);
			month = instance.get(Calendar.MONTH);
			day = instance.get(Calendar.DAY_OF_MONTH);
		}
		// The listener receives the EditText that the chosen date is written into.
		new DatePickerDialog(this, new HistoryDateSetListener(this, text), year, month, day).show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.winner_trade_histroy_activity;
	}


	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		
		startTimeEdit = (EditText ) findViewById(R.id.trade_histroy_start);
		endTimeEdit = (EditText) findViewById(R.id.trade_histroy_end);
		// With no input type and no focus, a tap only opens the picker.
		startTimeEdit.setInputType(InputType.TYPE_NULL);
		startTimeEdit.setOnClickListener(dateClickListener);
		startTimeEdit.setFocusable(false);
		endTimeEdit.setInputType(InputType.TYPE_NULL);
		endTimeEdit.setOnClickListener(dateClickListener);
		endTimeEdit.setFocusable(false);
		findViewById(R.id.trade_histroy_search).setOnClickListener(dateClickListener);
		StringUtils.setDefaultDateRange(startTimeEdit, endTimeEdit);
	}

	@Override
	protected final void initHandler() {
		ActivityEntry activityStruct = getActivityStruct();
		if(activityStruct instanceof TradeActivityEntry){
			Class<? extends HistoryLoader> clazz = HistoryLoader.class;
			Class<?> activityClass =((TradeActivityEntry) activityStruct).getTradeActivityClass();
			if(clazz.isAssignableFrom(activityClass)){
				try {
					// Unlike the entrust page, the constructor must be declared with an
					// AbstractTradePage parameter.
					historyHandler = (HistoryLoader) activityClass.getConstructor(AbstractTradePage.class).newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 创建查询的报文。
	 */
	@Override
	protected ResponsePacket createRequestPacket() {
		ResponsePacket packet = null;
		if (startTimeEdit != null && endTimeEdit != null) {
			String  startTimeString = startTimeEdit.getText().toString();
			String endTimeString = endTimeEdit.getText().toString();
			if (!TextUtils.isEmpty(startTimeString) && !TextUtils.isEmpty(endTimeString)) {
				// Dates are compared as yyyyMMdd integers, which grow with the calendar order.
				int startTime = Integer.parseInt(startTimeString);
				int endTime = Integer.parseInt(endTimeString);
				int nowTime = Integer.parseInt(StringUtils.formatDate(Calendar.getInstance()));
				// Each failed check shows a toast and returns a null packet, so no query is sent.
				if (endTime < startTime) {
					showToast("截止时间不能早于起始时间！");
				}
				else if (nowTime < startTime) {
					showToast("起始时间不能晚于当前时间！");
				} else if (nowTime < endTime) {
					showToast("截止时间不能晚于当前时间！");
				} else {
					//清除原有数据
					updateTable(null);
					packet = loadHistory(startTimeString, endTimeString);
				}
			}
		}
		return packet;
	}
	
	protected ResponsePacket loadHistory(String start, String end) {
		return historyHandler != null ? historyHandler.loadHistroy(start, end) : null;
	}
	
	@Override
	protected TradeInfoAdapter createAdapter() {
		return new SixInfoAdapter(this,getTableRequest());
	}

	protected String getTableRequest() {
		return historyHandler != null ? historyHandler.getGroup(): null;
	}

}
