/*
 * Agreement-transfer order screen for buying; the subclass switches it to selling. Besides the
 * base entrust form, it collects an agreement number, a counterparty seat and a counterparty
 * account, validates them in confirmOrder, and submits after a confirm dialog. The order refresh
 * button, hidden by initViews, starts a chain: queryEntrusts, then a status 333 reply listing
 * orders, then a stock info request for their codes, then a status 1039 reply whose names fill
 * stockNameMap before a single-choice picker of the orders opens. loadingEntrusts guards that
 * chain, choiceDialogShown stops a second picker from opening, and handleResponse passes other
 * statuses to the base class.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.trade.request2.OrderQueryRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 协议买入，协议卖出
 * 
 *
 */
public class ShareTransferEachBuyActivity extends
		NewthridmarketEntrustBaseActivity {

	// 成交约定号
	private EditText agreementNoEdit;

	// 对方席位
	private EditText counterpartySeatEdit;

	// 对方股东代码
	private EditText counterpartyAccountEdit;

	protected Button resetButton3;

	// 刷新委托记录的按钮
	private ImageButton quoteQueryButton;

	/**
	 * Order list from the last status 333 reply; the picker reads its rows and removes the chosen
	 * one.
	 */
	private OrderQueryRequest entrustQueryResult;

	/**
	 * Codes from that reply, sent in the stock info request and matched against the 1039 reply to
	 * find names; resetForm clears it.
	 */
	private ArrayList<ItemKey> entrustItems;

	/**
	 * Set from the refresh click until one of three events: a 333 reply with no rows, a 1039
	 * reply, or a 333 error. While it is set, further clicks only show a wait toast.
	 */
	boolean loadingEntrusts;

	/**
	 * Static code-to-name map shared with ShareTransferDiaglogListView and rebuilt on each 1039
	 * reply.
	 */
	static HashMap<String, String> stockNameMap;

	private AlertDialog choiceDialog;

	/**
	 * Set while a picker is open. handleQueryReply clears it whenever choiceDialog is null or not
	 * showing, so a dismissed dialog never blocks the next one.
	 */
	boolean choiceDialogShown;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
		setContentView(R.layout.trade_newthridmarket_eachbuysell);
		resetButton3 = (Button) findViewById(R.id.reset);
		resetButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetForm();
			}
		});

		// Auto price fill is off and the direction starts as EB; the sell subclass later switches
		// it to ES.
		autoFillPrice = false;
		entrustMode = EntrustDirection.EB;
		initViews();
		refreshEnabled = true;
		fillAccountSpinner();
		TradeRequests2.requestInitData(networkHandler);
	}

	@Override
	protected final void resetForm() {
		super.resetForm();
		agreementNoEdit.setText("");
		counterpartySeatEdit.setText("");
		counterpartyAccountEdit.setText("");
		// With the item list dropped, a later 1039 reply adds no names.
		entrustItems = null;
		TradeRequests2.requestInitData(networkHandler);
	}

	@Override
	protected final void requestEntrust() {
		super.requestEntrust();
		// A sell order always goes out. A buy order goes out only when a price is entered;
		// otherwise the available-quantity field shows "--".
		if (entrustMode == EntrustDirection.ES)
			sendSellOrder(marketCode);
		else if (StringUtils.isEmpty(priceEdit.getText()))
			availableQtyView.setText("--");
		else
			sendBuyOrder(marketCode);
	}

	@Override
	protected void initViews() {
		super.initViews();
		agreementNoEdit = (EditText) findViewById(R.id.agreementno_et);
		counterpartySeatEdit = (EditText) findViewById(R.id.duifangxiwei_et);
		softKeyBoard.attach(counterpartySeatEdit);
		quoteQueryButton = (ImageButton) findViewById(R.id.quote_query_bt);
		quoteQueryButton.setOnClickListener(quoteQueryListener);
		quoteQueryButton.setVisibility(View.GONE);
		findViewById(R.id.left_kuang).setVisibility(View.GONE);
		counterpartyAccountEdit = (EditText) findViewById(R.id.duifangstockaccount_et);
		softKeyBoard.attach(agreementNoEdit);
		softKeyBoard.attach(counterpartyAccountEdit);
	}

	@Override
	protected final void showErrorMessage(ProtocolMessage message) {

		showToast(message.getErrorInfo());
		// A failed 333 reply ends the refresh so the button works again; other errors leave
		// loadingEntrusts unchanged.
		if (loadingEntrusts) {

			if (message.getStatus() == 333) {
				loadingEntrusts = false;
			}

		}

	}

	@Override
	protected void handleResponse(final int status, final byte[] data) {
		if (status == 333) {
			entrustQueryResult = new OrderQueryRequest(data);
			// Rows are read with nextRow, starting before the first row. The loop stops early if
			// fewer rows exist than getRowCount reported.
			entrustQueryResult.beforeFirst();
			int rows = entrustQueryResult.getRowCount();
			if (rows > 0) {
				entrustItems = new ArrayList<ItemKey>();
				for (int i = 0; i < rows; i++) {
					if (entrustQueryResult.nextRow()) {

						ItemKey itemKey = new ItemKey();
						itemKey.setCode(entrustQueryResult.getStockCode());
						itemKey.setCodeType((short) 7173);
						entrustItems.add(itemKey);
					} else
						break;
				}

				TradeRequests2.requestStockInfo(entrustItems, new byte[] { 0x01 },
						networkHandler);

			} else {
				// With no orders, the refresh ends here and no stock info is requested.
				loadingEntrusts = false;
				showToast("没有委托记录");
			}
		} else if (status == 1039) {

			handleQueryReply(data);

		} else
			super.handleResponse(status, data);

	}

	private void handleQueryReply(byte[] data) {
		// The refresh ends with this reply, whatever it holds.
		loadingEntrusts = false;
		QuoteMessage response = new QuoteMessage(data);
		response.moveTo(0);
		stockNameMap = new HashMap<String, String>();
		if (entrustItems != null) {
			Iterator<ItemKey> iterator = entrustItems.iterator();

			while (iterator.hasNext()) {
				ItemKey itemKey = iterator.next();
				// Codes missing from the quote reply get no entry, so isNotBlank returns null for
				// them.
				if (response.selectByCode(itemKey)) {
					stockNameMap.put(itemKey.getCode(), response.getStockName());
				}
			}

		}

		// Captured in a final local, so the picker's click listener keeps this list even if a
		// later reply replaces entrustQueryResult.
		final OrderQueryRequest queryResult = entrustQueryResult;

		if (choiceDialog == null || !choiceDialog.isShowing()) {
			choiceDialogShown = false;
		}
		if (!choiceDialogShown) {

			if ((queryResult != null) && (queryResult.getRowCount() != 0)) {
				choiceDialogShown = true;
				try {
					ItemSelectAdapter<ShareTransferDiaglogListView> diaglogListViews = new ItemSelectAdapter<ShareTransferDiaglogListView>(
							ShareTransferEachBuyActivity.this,
							ShareTransferDiaglogListView.class);
					diaglogListViews.setData(queryResult);

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setCancelable(true)
							.setTitle("请选择要交易的委托编号")
							.setSingleChoiceItems(diaglogListViews,
									Integer.valueOf(queryResult.getRowCount()),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											((AlertDialog) dialog).getListView()
													.getCheckedItemPosition();

											dialog.dismiss();

											if (queryResult != null
													&& queryResult.getRowCount() != 0) {
												// Choosing a row dismisses the picker and removes
												// that row from the list, so it is not offered again
												// until the next 333 reply replaces the list.
												queryResult.removeRow(which);
											}

										}
									});
					choiceDialog = builder.show();
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							choiceDialogShown = false;
						}
					});
				} catch (Exception e) {
					// Any failure while building the picker clears the flag, so a later reply can
					// try again.
					choiceDialogShown = false;
					e.printStackTrace();
				}

			} else {
				showToast("没有委托记录");
			}
		}

	}

	// 刷新委托记录
	private View.OnClickListener quoteQueryListener = new View.OnClickListener() {

		public void onClick(View view) {

			if (!loadingEntrusts) {
				loadingEntrusts = true;
				TradeRequests2.queryEntrusts(networkHandler);
				showToast("正在刷新委托");
			} else
				showToast("委托正在刷新，请稍后");

		}
	};

	/**
	 * Returns the name stored for stockCode in stockNameMap, or null if there is none; only
	 * handleQueryReply sets the map.
	 */
	public static String isNotBlank(String stockCode) {
		return stockNameMap.get(stockCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stockCodeEdit.requestFocus();
	}

	// 点击确认弹出的提示 同时发送委托
	@Override
	protected final void confirmOrder() {
		String code = getStockCode();
		String quantity = getQuantity();
		String price = getPrice();
		// The base checks on code, price and quantity come first. Then each agreement field must
		// be non-empty, and the counterparty account must differ from the selected own account.
		// Each failure shows one toast and stops the order.
		boolean ok = validateEntrust(code, price, quantity);
		if (ok) {
			if (StringUtils.isEmpty(agreementNoEdit.getText().toString())) {
				showToast("成交约定号不能为空");
			} else if (StringUtils.isEmpty(counterpartySeatEdit.getText().toString())) {
				showToast("对方席位不能为空");
			} else if (StringUtils.isEmpty(counterpartyAccountEdit.getText()
					.toString())) {
				showToast("对方股东账号不能为空");
			} else if (stockAccountSpinner != null
					&& counterpartyAccountEdit != null
					&& stockAccountSpinner.getSelectedItem() != null
					&& stockAccountSpinner.getSelectedItem().toString()
							.equals(counterpartyAccountEdit.getText()
									.toString())) {
				showToast("对方股东账号不能与您的股东账号相同");

			} else if (ok) {
				final EntrustSubmitRequest submitRequest = new EntrustSubmitRequest();

				submitRequest.setExchangeType("1");

				submitRequest.setTradeKind("9");
				submitRequest.setStockCode(code);
				submitRequest.setAmount(quantity);
				submitRequest.setPrice(price);
				submitRequest.setEntrustType(entrustType);
				submitRequest.setDirection(directionCode);
				submitRequest.setOppositeAccount(counterpartyAccountEdit.getText().toString());
				submitRequest.setOppositeSeat(counterpartySeatEdit.getText().toString());
				submitRequest.setAgreementNo(agreementNoEdit.getText().toString());
				String shareholder = "";
				// The shareholder code comes from row 1 of the account table, at the spinner's
				// selected position; with no table it stays empty.
				CharSequence[][] shareholders = AppContext.getInstance()
						.getQuoteStore().getCurrentAccount().getStockAccounts();
				if (shareholders != null) {
					shareholder = shareholders[1][stockAccountSpinner
							.getSelectedItemPosition()].toString();
				}
				submitRequest.setStockAccount(shareholder);	//股东代码
				DialogInterface.OnClickListener cancelBoxListener = new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {
						dialog.dismiss();
					}

				};

				DialogInterface.OnClickListener okBoxListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showProgressDialog();
						TradeRequests2.submitEntrust(submitRequest, networkHandler);
					}
				};
				// The confirm text lists the account, code, price, quantity, direction title and
				// the three agreement fields, then asks for confirmation.
				String msg = "股东代码：" + shareholder;
				msg += "\n证券代码：" + code;
				msg += "\n委托价格：" + price;
				msg += "\n委托数量：" + quantity;
				msg += "\n买卖方向：" + getCustomeTitle();
				msg += "\n对方席位：" + counterpartySeatEdit.getText().toString();
				msg += "\n成交约定号：" + agreementNoEdit.getText().toString();
				msg += "\n对方股东账号："
						+ counterpartyAccountEdit.getText().toString();
				msg += "\n";
				msg += "\n确定要发出该委托吗?";
				AlertDialog.Builder b = new AlertDialog.Builder(ShareTransferEachBuyActivity.this);
				b.setTitle(R.string.tradeconfirm_dialog_title);
				b.setIcon(android.R.drawable.ic_menu_agenda);
				b.setMessage(msg);
				b.setPositiveButton(R.string.dialog_ok_btn_text, okBoxListener);
				b.setNegativeButton(R.string.dialog_cancel_btn_text,
						cancelBoxListener);
				b.show();
			}
		}
	}
}
