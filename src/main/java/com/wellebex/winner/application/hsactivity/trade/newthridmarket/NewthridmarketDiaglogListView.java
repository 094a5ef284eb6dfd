/*
 * Renders one row of the agreement selection dialog. setData moves the shared TransferRequest to
 * the row index and reads the stock code and agreement number. It fills the row only when both are
 * non-blank, taking the stock name from the activity's static name map.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request2.TransferRequest;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.trades.R;

public class NewthridmarketDiaglogListView extends DataSetTableView {
	private TextView stockNameView;

	private TextView stockCodeView;
	private TextView agreementNoView;

	/**
	 * Static, so every row overwrites the same value; after a pass it holds the last row read.
	 */
	private static String lastStockCode = "";

	private static String lastAgreementNo = "";

	public NewthridmarketDiaglogListView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_newthridmarket_dialog_item, this, true);
		stockNameView = (TextView) findViewById(R.id.tmt_item_stock_name);
		stockCodeView = (TextView) findViewById(R.id.tmt_item_stock_code);
		agreementNoView = (TextView) findViewById(R.id.tmt_item_agreement_no);
	}

	@Override
	public final void setData(ResponsePacket quoteResponse, int acceptCount) {
		// The cast requires the dialog's data to be a TransferRequest, which is what
		// showQuoteDialog supplies.
		TransferRequest quoteResult = (TransferRequest) quoteResponse;
		super.setData(quoteResponse, acceptCount);
		// Positions the shared response at this row before any getter is read.
		quoteResult.setIndex(acceptCount);

		lastStockCode = quoteResult.getStockCode();
		lastAgreementNo = quoteResult.getAgreementNo();

		// A blank code or agreement number returns early, and the views keep whatever text they
		// had before.
		if (isBlank(lastStockCode)) {
			return;
		}
		if (isBlank(lastAgreementNo)) {
			return;
		}
		String ret = quoteResult.getStockCode();
		stockNameView.setText(NewthridmarketConfirmBuySellActivity
				.isNotBlank(ret));
		stockNameView.setVisibility(View.VISIBLE);
		stockCodeView.setText(ret);
		agreementNoView.setText(quoteResult.getAgreementNo());
	}

	/**
	 * A null, empty or whitespace-only string counts as blank.
	 */
	private static boolean isBlank(String stockCode) {
		return stockCode == null || stockCode.trim().length() <= 0;
	}

}
