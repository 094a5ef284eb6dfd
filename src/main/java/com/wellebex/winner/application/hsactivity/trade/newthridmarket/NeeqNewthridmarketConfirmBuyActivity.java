/*
 * Drives the confirm-trade buy screen on top of NewthridmarketConfirmBuySellActivity. initViews
 * adjusts the parent's layout after the parent builds it. handleResponse turns response 1039 into
 * a percentage for the current stock and passes every other response to the parent. confirmOrder
 * assembles an EntrustSubmitRequest from the form and the current account's stock accounts, then
 * shows a confirmation dialog whose OK listener receives that request.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

public class NeeqNewthridmarketConfirmBuyActivity extends
		NewthridmarketConfirmBuySellActivity {
	/**
	 * Java fields are not overridden, so this string is seen only through references typed as this
	 * class, not by code that reads a same-named parent field.
	 */
	protected String functionId = "1-21-30-1-4";
	private LinearLayout duifangxiweiLayout;
	private LinearLayout enableMoneyLayout;

	@Override
	protected final void initViews() {
		super.initViews();
		// Set after super.initViews() so this value wins over whatever the parent's setup leaves
		// in pendingRefresh.
		pendingRefresh = false;
		duifangxiweiLayout = (LinearLayout) findViewById(R.id.ll_duifangxiwei);
		duifangxiweiLayout.setVisibility(View.GONE);
		enableMoneyLayout = (LinearLayout) findViewById(R.id.enable_money);
		enableMoneyLayout.setVisibility(View.VISIBLE);
		radioLayout = (LinearLayout) findViewById(R.id.ll_radio);
		radioLayout.setVisibility(View.VISIBLE);
	}

	private LinearLayout radioLayout;

	@Override
	protected final void handleResponse(int funcId, byte[] buffer) {
		// 1039应答中取比例显示
		if (funcId == 1039) {
			// Selecting the record keyed by the current stock code and code type makes findText
			// read this stock's field and no other.
			FilterChart fc = new FilterChart(buffer);
			ItemKey ik = new ItemKey(stockInfo.getStockCode(), stockInfo.getCodeType());
			fc.selectRecord(ik);
			// When the field is missing, ratioView keeps its previous text.
			if (fc.findText((byte) -29) != null) {
				String ratio = fc.findText((byte) -29)
						.toString();
				if (ratio != null && !ratio.equals("")) {
					// Integer division drops the remainder: a field value of "1550" gives 15 and
					// shows "15%". A value that is not an integer makes parseInt throw
					// NumberFormatException.
					int q = Integer.parseInt(ratio) / 100;
					String str = q + "%";
					ratioView.setText(str);
				}
			}
		} else {
			super.handleResponse(funcId, buffer);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after the parent's onResume, so on every return to the screen the search button
		// ends hidden and the title child text is shown with quoteButtonListener as its click
		// handler.
		if (searchButton.getVisibility() == View.VISIBLE) {
			searchButton.setVisibility(View.GONE);
		}
		if (titleChildText.getVisibility() == View.GONE) {
			titleChildText.setVisibility(View.VISIBLE);
			titleChildText.setOnClickListener(quoteButtonListener);
		}
	}

	@Override
	protected final void confirmOrder() {
		String stockCode = getStockCode();
		String amount = getQuantity();
		String price = getPrice();
		// When validateEntrust rejects the code, price or amount, no request is built and no
		// dialog appears.
		if (validateEntrust(stockCode, price, amount)) {
			// 组装委托请求
			EntrustSubmitRequest entrust = new EntrustSubmitRequest();
			// Market flag and exchange type are fixed for this screen; the stock, amount, price,
			// order property, direction and agreement number come from the form and inherited
			// fields.
			entrust.setMarketFlag("1");
			entrust.setExchangeType("9");
			entrust.setStockCode(stockCode);
			entrust.setEntrustAmount(amount);
			entrust.setEntrustPrice(price);
			entrust.setEntrustProp(entrustType);
			entrust.setEntrustBs(directionCode);
			entrust.setConferNo(agreementNoEt.getText().toString());
			CharSequence[][] stockExt3Table = AppContext.getInstance()
					.getQuoteStore().getCurrentAccount().getStockAccounts();
			String stockextS3 = "";
			if (stockExt3Table != null) {

				// The account is row 1 of the current account's table, at the column the spinner
				// has selected; with no table it stays empty. The spinner position must lie within
				// that row.
				stockextS3 = stockExt3Table[1][stockAccountSpinner
						.getSelectedItemPosition()].toString();
			}
			entrust.setStockAccount(stockextS3);
			DialogInterface.OnClickListener dismis = new NeeqConfirmDismissListener(
					this);
			// The request goes only to the positive-button listener; the negative button gets
			// NeeqConfirmDismissListener and no request.
			DialogInterface.OnClickListener oklistener = new OkBuyConfirmListener(
					this, entrust);
			// The message lists shareholder code, security code, name, price and quantity, then
			// the direction from getCustomeTitle, a blank line and the closing question.
			String content = "股东代码：" + stockextS3 + "\n证券代码：" + stockCode
					+ "\n股票名称：" + stockNameView.getText().toString()
					+ "\n委托价格：" + price + "\n委托数量：" + amount;
			String dir = "\n买卖方向：" + getCustomeTitle();
			content += dir;
			content += "\n";
			content += "\n确定要发出该委托吗?";

			AlertDialog.Builder alerbBuilder = new AlertDialog.Builder(this);
			alerbBuilder.setTitle(R.string.tradeconfirm_dialog_title);
			alerbBuilder.setIcon(android.R.drawable.ic_menu_agenda);
			alerbBuilder.setMessage(content);
			alerbBuilder.setPositiveButton(R.string.dialog_ok_btn_text,
					oklistener);
			alerbBuilder.setNegativeButton(R.string.dialog_cancel_btn_text,
					dismis);
			alerbBuilder.show();

		}

	}

}
