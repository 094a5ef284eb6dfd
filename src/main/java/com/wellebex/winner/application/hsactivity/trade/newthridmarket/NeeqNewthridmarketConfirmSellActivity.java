/*
 * Drives the confirm-trade sell screen on top of NewthridmarketConfirmSellActivity. initViews
 * reshapes the parent's layout and relabels the available-quantity label with R.string.xsb_sell.
 * confirmOrder builds an EntrustSubmitRequest from the form and the account's stock accounts, then
 * asks for confirmation: OkSellConfirmListener receives the request and CancelSellConfirmListener
 * handles cancel.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

public class NeeqNewthridmarketConfirmSellActivity extends
		NewthridmarketConfirmSellActivity {
	/**
	 * Java fields are not overridden, so this value is read only through references typed as this
	 * class.
	 */
	protected String functionId = "1-21-30-1-5";
	private LinearLayout duifangxiweiLayout;
	private LinearLayout enableMoneyLayout;

	@Override
	protected final void initViews() {
		super.initViews();
		// Assigned after super.initViews() so this value replaces whatever the parent set.
		pendingRefresh = false;
		duifangxiweiLayout = (LinearLayout) findViewById(R.id.ll_duifangxiwei);
		duifangxiweiLayout.setVisibility(View.GONE);
		enableMoneyLayout = (LinearLayout) findViewById(R.id.enable_money);
		enableMoneyLayout.setVisibility(View.VISIBLE);
		radioLayout = (LinearLayout) findViewById(R.id.ll_radio);
		radioLayout.setVisibility(View.VISIBLE);
		// Replaces the parent's text for the available label with the sell-specific string.
		availableLabelView.setText(R.string.xsb_sell);
	}

	private LinearLayout radioLayout;

	@Override
	public void onResume() {
		super.onResume();
		// Applied after the parent's onResume on each resume: the title child text is made visible
		// with quoteButtonListener, and the search button is hidden.
		if (titleChildText.getVisibility() == View.GONE) {
			titleChildText.setVisibility(View.VISIBLE);
			titleChildText.setOnClickListener(quoteButtonListener);
		}
		if (searchButton.getVisibility() == View.VISIBLE) {
			searchButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void confirmOrder() {
		String stockCode = getStockCode();
		String amount = getQuantity();
		String price = getPrice();
		// A failed validateEntrust check leaves the screen unchanged, with no request and no
		// dialog.
		if (validateEntrust(stockCode, price, amount)) {

			// 组装委托请求
			EntrustSubmitRequest entrust = new EntrustSubmitRequest();
			// Only market flag and exchange type are constants here; every other field comes from
			// the form or inherited state.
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
				// Picks row 1 of the account table at the spinner's selected column; if the table
				// is null the account stays empty.
				stockextS3 = stockExt3Table[1][stockAccountSpinner
						.getSelectedItemPosition()].toString();
			}
			entrust.setStockAccount(stockextS3);

			// Cancel and OK get separate listeners, and only the OK listener holds the request.
			DialogInterface.OnClickListener dismis = new CancelSellConfirmListener(
					this);
			DialogInterface.OnClickListener oklistener = new OkSellConfirmListener(
					this, entrust);
			// The dialog text repeats the account, code, name, price and quantity, then the
			// direction and the confirm question.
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
