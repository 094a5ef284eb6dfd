/*
 * Queries records between the start and end date fields with a DateRangeRequest carrying srp_kind
 * "1". Before showing them, it filters the reply rows by funder_type according to the intent's
 * "type" extra. Type "1" keeps only rows whose funder_type is "01", and type "2" keeps only the
 * others.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.DateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 按日期区间的历史查询，结果按资金方类型过滤<br>
 */
public class RZDXHistoryQueryActivity extends TradeWithDateActivity {

	/**
	 * The default "1" is replaced in onWellebexCreate by the intent's "type" extra.
	 */
	String entryType = "1";

	@Override
	public void onWellebexCreate(Bundle icicle) {
		entryType = this.getIntent().getStringExtra("type");
		text = this.getIntent().getStringExtra("fromActivity");
		// currentIndex and text are set before the base setup. dateFieldName and resultAdapter are
		// set after it.
		currentIndex = 7757;
		super.onWellebexCreate(icicle);

		dateFieldName = null;

		resultAdapter = new EntrustDateColumn(this);
	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		DateRangeRequest query = new DateRangeRequest();
		query.setBeginDate(beginDate);
		query.setEndDate(endDate);
		query.setString("srp_kind", "1");
		TradeRequests2.sendCommandLogged(query, responseCallback, true);
		return true;
	}

	@Override
	protected final void handleResponse(byte[] binaryData, int functionNo) {
		response = new QueryResult(binaryData);
		response.setFunctionId(functionNo);
		if (response == null || response.getDataSetRef() == null) {
			return;
		}

		if (StringUtils.isEmpty(response.getResultCode())
				|| "0".equals(response.getResultCode())) {
			// Deleting row i moves the next row into index i, so i is decremented to check that
			// index again. For example, with funder_type 01, 02, 01 and type "1", row 1 is deleted
			// and the last row, now at index 1, is kept.
			for (int i = 0; i < response.getRowCount(); i++) {
				response.setRowIndex(i);
				if (entryType.equals("1")) {
					if (!"01".equals(response.getString("funder_type"))) {
						response.deleteRow(i);
						i--;
					}
				} else {
					if (entryType.equals("2")) {
						if ("01".equals(response.getString("funder_type"))) {
							response.deleteRow(i);
							i--;
						}
					}
				}
			}
			showResult(response);
			// An empty filtered result is still shown, then emptyMessage is toasted if set.
			if (response.getRowCount() == 0
					&& !StringUtils.isEmpty(emptyMessage)) {
				showToast(emptyMessage);
			}
		} else if (!TextUtils.isEmpty(response.getErrorInfo())) {
			// A failure code shows its error info, or emptyMessage when there is none.
			showToast(response.getErrorInfo());
		} else {
			showToast(emptyMessage);
		}
	}
}
