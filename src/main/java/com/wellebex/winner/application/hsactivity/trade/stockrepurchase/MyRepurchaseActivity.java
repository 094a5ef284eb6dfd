/*
 * Shows a repurchase debit summary and a history list with three tabs: calendar, detail and
 * settled. queryType records the selected tab. onClick sets it, adjusts the date row and reloads,
 * and createRequestPacket validates the date range before loadHistory builds the packet for that
 * tab. Summary replies arrive in dispatchOtherEvent and fill the four text views. List replies go
 * through updateTable, which uses a calendar-specific layout only for queryType 1 and delegates
 * otherwise.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.client.core.net.packet.trade.repurchase.DebitSummary;
import com.wellebex.client.core.net.packet.trade.repurchase.SimpleExchangeTypeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeInfoAdapter;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.CalendarItemAdapter;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.DateGroupAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyRepurchaseActivity extends WinnerTradeHistroyPage implements
		View.OnClickListener {

	// 概况
	/** 总本金 */
	private TextView totalPrincipalText;
	// 概况
	/** 总利息 */
	private TextView totalInterestText;
	// 概况
	/** 已结清利息 */
	private TextView settledInterestText;
	// 概况
	/** 未结清利息 */
	private TextView unsettledInterestText;
	// 日历按钮
	private Button calendarButton;
	// 明细按钮
	private Button detailButton;
	// 已了结按钮
	private Button settledButton;

	@Override
	protected final int getLayoutId() {
		return R.layout.my_purchase_activity;
	}

	/**
	 * 查询类型 1 日历 2 明细 3 已了结
	 */
	private int queryType = 1;
	/**
	 * 查询原因看是否是首次切换到该界面
	 */
	private boolean isFirstQuery = true;
	

	@Override
	public void onWellebexCreate(Bundle icicle) {
		super.onWellebexCreate(icicle);

		// 总本金
		this.totalPrincipalText = (TextView) super.findViewById(R.id.zongbenjin_tv);

		// 总利息
		this.totalInterestText = (TextView) super.findViewById(R.id.zonglixi_tv);

		// 已结清利息
		this.settledInterestText = (TextView) super.findViewById(R.id.yijielixi_tv);

		// 未结清利息
		this.unsettledInterestText = (TextView) super.findViewById(R.id.weijielixi_tv);

		// 日历
		this.calendarButton = (Button) super.findViewById(R.id.rili_btn);

		// 明细
		this.detailButton = (Button) super.findViewById(R.id.mingxi_btn);

		// 已了结
		this.settledButton = (Button) super.findViewById(R.id.yiliaojie_btn);

		this.calendarButton.setOnClickListener(this);
		this.detailButton.setOnClickListener(this);
		this.settledButton.setOnClickListener(this);

		// 发送请求
		requestSummary();

		// The first list load follows the summary request and uses the initial calendar tab.
		loadData();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "";

	}

	/**
	 * Builds the list query for the current tab; begin and end are used only by the detail and
	 * settled tabs, and an unknown queryType returns null.
	 */
	@Override
	protected final ResponsePacket loadHistory(final String begin, final String end) {
		ResponsePacket packet = null;
		if (1 == queryType) {// 切换到日历
			this.calendarButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			this.detailButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			this.settledButton.setBackgroundResource(R.drawable.repurchase_btn_default);

			showProgressDialog();
			// 设置两个提示信息
			super.findViewById(R.id.cal_tips).setVisibility(View.VISIBLE);

			SimpleExchangeTypeRequest request = new SimpleExchangeTypeRequest();
			packet = request;
		} else if (2 == queryType) {// 切换到明细

			this.settledButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			this.detailButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			this.calendarButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			super.findViewById(R.id.cal_tips).setVisibility(View.GONE);

			showProgressDialog();
			ContractRecordQuery request = new ContractRecordQuery();
			// The detail tab queries with type "33" and empty entry dates; its back-date range
			// stays empty until onClick clears isFirstQuery.
			request.setQueryType("33");
			request.setBeginDate("");
			request.setEndDate("");
			
			if (isFirstQuery) {
				request.setBackBeginDate("");
				request.setBackEndDate("");
			} else {
				// 申请开始清算日期
				request.setBackBeginDate(begin);
				// 申请结束清算日期
				request.setBackEndDate(end);
			}
			
			packet = request;
		} else if (3 == queryType) {// 切换到已了结

			this.settledButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			this.detailButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			this.calendarButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			super.findViewById(R.id.cal_tips).setVisibility(View.GONE);

			showProgressDialog();
			ContractRecordQuery request = new ContractRecordQuery();
			// The settled tab uses query type "2" and always passes the entered back-date range.
			request.setQueryType("2");
			request.setBeginDate("");
			request.setEndDate("");
			// 申请开始清算日期
			request.setBackBeginDate(begin);
			// 申请结束清算日期
			request.setBackEndDate(end);
			packet = request;
		}
		return packet;
	}

	@Override
	protected final ResponsePacket createRequestPacket() {
		String begin;
		String end;
		int bt;
		int et;

		// Both date edits must exist; if either is missing, the dialog is dismissed and null is
		// returned, so no request is sent.
		if (startTimeEdit != null && endTimeEdit != null) {
			begin = startTimeEdit.getText().toString();
			end = endTimeEdit.getText().toString();

			// The range is checked only when both fields are filled. Empty text passes through
			// unchecked, and non-numeric text throws NumberFormatException. Example: begin 15 and
			// end 10 gives et < bt, a toast and null.
			if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
				bt = Integer.parseInt(begin);
				et = Integer.parseInt(end);

				if (et < bt) {
					showToast("截止时间不能早于起始时间！");
					dismissProgressDialog();
					return null;
				}
			}
		} else {
			dismissProgressDialog();
			return null;
		}
		// Calls updateTable with no table before the query is built; in the calendar tab that only
		// drops the adapter and empties fieldIndexes.
		this.updateTable(null);
		return loadHistory(begin, end);

	}

	/**
	 * 请求概况
	 */
	public final void requestSummary() {
		// Sent with titleText as the response target; dispatchOtherEvent parses 28540 replies as
		// DebitSummary.
		showProgressDialog();
		DebitSummary request = new DebitSummary();
		TradeRequests2.sendRequest(request, titleText);
		
		
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.rili_btn) {
			queryType = 1;
			showProgressDialog();
			// The calendar tab hides the date row, since its query ignores dates.
			super.findViewById(R.id.date_row).setVisibility(View.GONE);
			this.loadData();
		} else if (vId == R.id.mingxi_btn) {
			queryType = 2;
			super.findViewById(R.id.date_row).setVisibility(View.VISIBLE);
			showProgressDialog();
			// Both edits are emptied before reloading, and isFirstQuery is cleared only after this
			// load call. From then on, detail queries pass begin and end as back dates.
			this.startTimeEdit.setText("");
			this.endTimeEdit.setText("");
			this.loadData();
			isFirstQuery = false;
		} else if (vId == R.id.yiliaojie_btn) {
			queryType = 3;
			super.findViewById(R.id.date_row).setVisibility(View.VISIBLE);
			showProgressDialog();
			// The settled tab reloads with the date edits filled by StringUtils.fillDefaultDates.
			StringUtils.fillDefaultDates(this.startTimeEdit, this.endTimeEdit);
			this.loadData();
		}

	}

	@Override
	protected final void dispatchOtherEvent(ProtocolMessage notice) {
		final int status = notice.getStatus();
		final byte[] msg = notice.getPayload();

		if (msg == null) {
			return;
		}

		switch (status) {
		case 28540:
			DebitSummary records = new DebitSummary(
					msg);

			// 总本金
			this.totalPrincipalText.setText(records.getTotalDebit());

			// 总利息
			this.totalInterestText.setText(records.getInterestDebit());

			// 已结清利息
			this.settledInterestText.setText(records.getSettleUnreInterest());

			// 未结清利息(总利息-已经结清利息)
			final BigDecimal unsettle_amount = new BigDecimal(records
					.getInterestDebit().trim())
					.subtract(new BigDecimal(records.getSettleUnreInterest().trim()));
			// The difference is computed in BigDecimal on trimmed strings: "120.50" and "20.25"
			// give "100.25". toPlainString avoids exponent notation, and an empty or non-numeric
			// field throws NumberFormatException.
			this.unsettledInterestText.setText(unsettle_amount.toPlainString());
			break;
		default:
			break;

		}
	}

	@Override
	protected final String getTableRequest() {
		return "date_back";
	}

	@Override
	protected final TradeInfoAdapter createAdapter() {
		// The calendar tab gets its own adapter type; the detail and settled tabs share
		// DateGroupAdapter.
		if (1 == queryType) {
			return new CalendarItemAdapter(this, "date_back");
		}
		return new DateGroupAdapter(this, "date_back");
	}

	@Override
	protected final void updateTable(final QueryResult table) {
		// The adapter is dropped on every call, so a calendar table always gets a freshly created
		// adapter.
		adapter = null;
		if (1 == queryType) {
			// fieldIndexes is left empty here, so setSixColumns later receives an empty index
			// list.
			if (fieldIndexes == null) {
				fieldIndexes = new ArrayList<Integer>(6);
			} else {
				fieldIndexes.clear();
			}

			/* 修改列表栏目 */
			if (table != null) {
				final int count = table.getRowCount();
				if (count >= 0) {
					// Headers are relabelled only when the table carries titles; the third header
					// is hidden, leaving two columns.
					if (table.getTitles() != null) {
						// 变动原因 预估出账金额
						titleViews[0].setText("变动原因");
						titleViews[1].setText("预估出账金额");
						titleViews[2].setVisibility(View.GONE);
					}
					if (adapter == null) {
						adapter = createAdapter();
						listView.setTableAdapter((ListAdapter) adapter);
					}
					// An empty table shows a no-records message and detaches the adapter instead
					// of listing rows.
					if (table.getRowCount() == 0) {
						StringUtils.showMessage(this, "无记录");
						adapter = null;
						listView.setTableAdapter((ListAdapter) null);
					} else {
						adapter.setSixColumns(table, fieldIndexes);
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else {
			// The detail and settled tabs use the inherited table handling.
			super.updateTable(table);
		}
	}

}
