/*
 * Row view for the agreement-number picker dialog. It inflates a three-field item layout and, for
 * each row of an OrderQueryRequest reply, shows the stock name, stock code and agreement number.
 * The name is looked up by code through ShareTransferEachBuyActivity's stock name map, which
 * handleQueryReply fills before it builds the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request2.OrderQueryRequest;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.trades.R;

/**
 * 查询成交约定号
 * 
 *
 */
public class ShareTransferDiaglogListView extends DataSetTableView {

	private TextView stockNameView;
	private TextView stockCodeView;
	private TextView agreementNoView;
	/**
	 * These are static, so all instances share them, and they hold the values of the row bound
	 * most recently.
	 */
	private static String lastStockCode = "";
	private static String lastAgreementNo = "";

	public ShareTransferDiaglogListView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_newthridmarket_dialog_item, this, true);
		stockNameView = (TextView) findViewById(R.id.tmt_item_stock_name);
		stockCodeView = (TextView) findViewById(R.id.tmt_item_stock_code);
		agreementNoView = (TextView) findViewById(R.id.tmt_item_agreement_no);
	}

	@Override
	public final void setData(ResponsePacket packet, int pos) {
		// The packet must be an OrderQueryRequest; moveTo(pos) points it at this row before the
		// getters read it.
		OrderQueryRequest response = (OrderQueryRequest) packet;
		super.setData(packet, pos);
		response.moveTo(pos);
		lastStockCode = response.getStockCode();
		lastAgreementNo = response.getAgreementNo();

		String stockCode = response.getStockCode();
		String stockName = ShareTransferEachBuyActivity.isNotBlank(stockCode);

		stockNameView.setText(stockName);
		stockCodeView.setText(stockCode);
		agreementNoView.setText(response.getAgreementNo());
	}

}
