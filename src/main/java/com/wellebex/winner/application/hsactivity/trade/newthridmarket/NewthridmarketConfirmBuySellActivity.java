/*
 * Drives the confirm-style buy/sell entrust screen for the new third market. On create, the
 * direction comes from the next_activity_id extra, and the fields may be prefilled from a dataset
 * row stored by index. A 0x0189 response lists agreement quotes: their codes are collected into
 * selectedItems and names are stored in the static stockNameMap, either directly from that
 * response or after a follow-up quote request answered by 0x0417. showQuoteDialog then offers the
 * quotes as a single-choice list whose rows read names back through isNotBlank. confirmOrder
 * builds the entrust request and only hands it to the OK listener of a confirmation dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.trade.request2.TransferRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListItem;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**************************************************************************
 * 新三板确认买卖委托界面
 *************************************************************************/
public class NewthridmarketConfirmBuySellActivity extends NewthridmarketEntrustBaseActivity {
	/**
	 * Assigned only when quoteDialog is first built; later calls of onEntrustError reuse it to
	 * rebind the column titles.
	 */
	private TitleListView titleListView = null;
	// 协议代码 -> 股票名称
	static HashMap<String, String> stockNameMap;
	String pendingKey = "";
	private View.OnClickListener itemClickListener = new ConfirmSubmitClickListener(this);
	View.OnClickListener quoteButtonListener = new ConfirmDeclareClickListener(this);
	private TradeQueryDataSource tradeQueryHelper;
	/**
	 * Holds the payload of the latest entrust error, wrapped by onEntrustError.
	 */
	ResponsePacket quoteResult;
	protected TitleListAdapter listAdapter;
	/**
	 * Cleared when the 0x0189 query fails, when it returns no rows, and when the 0x0417 names
	 * arrive in parseQuoteList.
	 */
	boolean awaitingQuote;
	/**
	 * Kept after the 0x0189 response so that parseQuoteList can still open the selection dialog
	 * once the names arrive later.
	 */
	private TransferRequest quoteResponse;
	private Button resetButton2;
	protected ImageButton quoteQueryButton;
	protected Button searchButton;
	EditText counterpartySeatEt;
	protected EditText agreementNoEt;
	Dialog quoteDialog;
	/**
	 * Codes taken from the last quote response; clearFields nulls it, so a 0x0417 answer arriving
	 * after a reset builds an empty name map.
	 */
	private ArrayList<ItemKey> selectedItems;
	/**
	 * Blocks a second selection dialog; showQuoteDialog resyncs it with whether singleChoiceDialog
	 * is really showing.
	 */
	boolean dialogShowing;
	protected String accountCode;
	private AlertDialog singleChoiceDialog;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.trade_newthridmarket_confirmbuysell);
		listAdapter = new TitleListAdapter(this);
		{
			Intent intent = getIntent();
			EntrustDirection entrustDirection = null;
			// Prefixing with "" turns a missing extra into "null", so the equals calls below never
			// run on a null reference.
			String nextActivityId = "" + intent.getStringExtra("next_activity_id");
			if (nextActivityId.equals("1-21-8-5") || nextActivityId.equals("1-21-30-5"))// 买入
			{
				entrustDirection = EntrustDirection.IB;
			} else if (nextActivityId.equals("1-21-8-6") || nextActivityId.equals("1-21-30-6"))// 卖出
			{
				entrustDirection = EntrustDirection.IS;
			}
			// Any other activity id falls back to buy (IB).
			if (entrustDirection != null) {
				entrustMode = entrustDirection;
			} else {
				entrustMode = EntrustDirection.IB;
			}

			// Must run before the prefill below, because it looks up agreementNoEt and
			// counterpartySeatEt, which would otherwise still be null.
			initViews();
			// 数据集索引在Intent里面
			final int datasetIdx = intent.getIntExtra("dataset_index", -1);

			refreshEnabled = true;
			fillAccountSpinner();

			if (-1 != datasetIdx) {
				// The row is taken by the index passed in the intent; when no index was passed the
				// default of -1 skips this whole block.
				final ResponsePacket datasetRow = ActivityNavigator.takePendingStruct(datasetIdx);

				// refreshEnabled is turned off only around the stock-code write and restored right
				// after, so whatever it gates does not run on this write.
				refreshEnabled = false;
				// 填入股票代码
				stockCodeEdit.setText(datasetRow.getString("stock_code"));
				refreshEnabled = true;
				// 1. 填委托价格、委托数量、约定号到EditText
				priceEdit.setText(datasetRow.getString("entrust_price"));
				quantityEdit.setText(datasetRow.getString("entrust_amount"));
				agreementNoEt.setText(datasetRow.getString("confer_no"));
				counterpartySeatEt.setText(datasetRow.getString("seat_no"));

				// 2. 重新查询相关数据
				requestEntrust();
				RequestSender.requestStockQuote(networkHandler, 0L, datasetRow.getString("stock_code"));
			}
			// Used by onEntrustError to parse the error payload into table rows and columns.
			tradeQueryHelper = TradePageFactory.createQueryHandler(accountCode);
			// For activity ids 1-21-30-5/6, or when price editing is enabled, the price controls
			// are unlocked and the stock account choice is locked.
			if (getActivityId().equals("1-21-30-5") || getActivityId().equals("1-21-30-6") || StringUtils.isPriceEditable()) {

				selectMarketCode(marketType);

				priceReduceButton.setEnabled(true);
				priceAddButton.setEnabled(true);
				priceEdit.setEnabled(true);

				stockAccountSpinner.setEnabled(false);
			}
		}
	}

	@Override
	protected final void clearFields() {
		// Besides the base fields, drops the agreement number, the counterparty seat and the
		// collected quote codes.
		super.clearFields();
		agreementNoEt.setText("");
		counterpartySeatEt.setText("");
		selectedItems = null;
	}

	/**
	 * 根据买卖方向发送查询请求
	 */
	@Override
	protected final void requestEntrust() {
		super.requestEntrust();
		if (entrustMode == EntrustDirection.IS) {

			sendSellOrder(marketCode);
		} else {
			// For a buy, the available quantity depends on the price, so with an empty price it
			// shows "--" instead of sending a query; a sell always queries.
			if (StringUtils.isEmpty(priceEdit.getText())) {
				// 清空最大可买可卖
				availableQtyView.setText("--");
			} else {
				sendBuyOrder(marketCode);
			}
		}
	}

	/**
	 * 买入卖出委托特有bar
	 */
	protected @Override
	void initViews() {
		super.initViews();
		// When this config value is "1", the search button stays and the quote button is hidden.
		// Otherwise only the quote button shows and the stock code cannot be typed in.
		String searchStatus = AppContext.getInstance().getConfig()
				.getValue("trade_thirdmarket_quote_search");
		searchButton = (Button) findViewById(R.id.search_btn);
		agreementNoEt = (EditText) findViewById(R.id.agreementno_et);
		// For this app type, tapping the agreement field opens no input method and only fires
		// itemClickListener.
		if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
			// 设置不接受输入法来创建输入控件
			agreementNoEt.setInputType(InputType.TYPE_NULL);
		}
		counterpartySeatEt = (EditText) findViewById(R.id.duifangxiwei_et);
		// 为 “对方席位“绑定 软件盘
		softKeyBoard.bindEditText(counterpartySeatEt);
		quoteQueryButton = (ImageButton) findViewById(R.id.quote_query_bt);
		// The agreement field, the quote button and the search button all share one click
		// listener.
		agreementNoEt.setOnClickListener(itemClickListener);
		quoteQueryButton.setOnClickListener(itemClickListener);

		if (searchStatus.equals("1")) {
			quoteQueryButton.setVisibility(View.GONE);
		} else {
			searchButton.setVisibility(View.GONE);
			quoteQueryButton.setVisibility(View.VISIBLE);
			stockCodeEdit.setEnabled(false);
		}
		// 搜索
		searchButton.setOnClickListener(itemClickListener);
		resetButton2 = (Button) findViewById(R.id.reset);
		resetButton2.setOnClickListener(new ConfirmResetClickListener(this));
	}
	
	/**
	 * 查询失败，释放锁定
	 */
	@Override
	protected final void showErrorMessage(ProtocolMessage message) {
		showToast(message.getErrorInfo());
		// Only a failed 0x0189 query releases awaitingQuote; every other error just shows its
		// message.
		if (awaitingQuote && message.getFunctionId() == 0x0189) {
			awaitingQuote = false;
		}
	}

	/**
	 * 处理查询应答
	 */
	protected @Override
	void handleResponse(int functionID, byte[] bytes) {
		if (functionID == 0x0189) {
			quoteResponse = new TransferRequest(bytes);
			quoteResponse.clear();
			int count = quoteResponse.getRowCount();
			AppContext.getInstance().getConfig()
					.getValue("counter_type");
			if (count > 0) {
				selectedItems = new ArrayList<ItemKey>();
				// When the response carries no stock names, the names are requested separately;
				// otherwise they are read straight from the response.
				if (quoteResponse.getStockName() == null
						|| quoteResponse.getStockName().length() == 0) {
					// The loop stops at the row count or when next() runs out of rows, whichever
					// comes first.
					for (int i = 0; i < count && quoteResponse.next(); i++) {
						String stockCode = quoteResponse.getStockCode();
						ItemKey itemKey = new ItemKey();
						itemKey.setName(stockCode);
						itemKey.setType((short) 0x1C05);
						// Skips codes already collected, as far as ItemKey equality detects them,
						// so each code is requested once.
						if (!selectedItems.contains(itemKey)) {
							selectedItems.add(itemKey);
						}
					}
					// The answer comes back as 0x0417 and goes to parseQuoteList, which opens the
					// dialog.
					RequestSender.requestQuoteFields(selectedItems,
							new byte[] { 1 }, networkHandler);
				} else {
					// A new map replaces the shared static one on each response, so names from an
					// earlier query do not linger.
					stockNameMap = new HashMap<String, String>();
					for (int i = 0; i < count && quoteResponse.next(); i++) {
						String stockCode = quoteResponse.getStockCode();
						ItemKey itemKey = new ItemKey();
						itemKey.setName(stockCode);
						itemKey.setType((short) 0x1C05);
						selectedItems.add(itemKey);
						if (selectedItems != null) {
							String stockName = quoteResponse.getStockName();
							stockNameMap.put(quoteResponse.getStockCode(), stockName);
						}
					}
					showQuoteDialog(quoteResponse);
				}
			} else {
				// An empty result releases the lock and shows a toast instead of a dialog.
				awaitingQuote = false;
				showToast("\u6ca1\u6709\u534f\u8bae\u884c\u60c5");
			}
		} else if (functionID == 0x0417) {
			parseQuoteList(bytes);
		} else {
			super.handleResponse(functionID, bytes);
		}
	}

	/**
	 * Rebuilds stockNameMap from the quote message for each collected code. Codes that
	 * selectByCode does not find get no entry, so isNotBlank returns null for them.
	 */
	private void parseQuoteList(byte[] bytes) {
		awaitingQuote = false;
		QuoteMessage quoteMessage = new QuoteMessage(bytes);
		quoteMessage.setIndex(0);
		stockNameMap = new HashMap<String, String>();
		if (selectedItems != null) {
			Iterator<ItemKey> iterator = selectedItems.iterator();
			while (iterator.hasNext()) {
				ItemKey itemKey = iterator.next();
				if (quoteMessage.selectByCode(itemKey)) {
					String stockName = quoteMessage.getStockName();

					stockNameMap.put(itemKey.getName(), stockName);
				}
			}
		}
		showQuoteDialog(quoteResponse);
	}

	/**
	 * Despite the name, looks up the stock name for a code. stockNameMap stays null until a quote
	 * response has built it, so callers must come after one.
	 */
	public static String isNotBlank(String stockCode) {
		return stockNameMap.get(stockCode);
	}

	private void showQuoteDialog(final TransferRequest quoteResponse2) {

		// Resyncs the flag when the previous dialog was dismissed or never built.
		if (singleChoiceDialog == null || !singleChoiceDialog.isShowing()) {
			dialogShowing = false;
		}

		if (dialogShowing) {
			return;
		}

		if (quoteResponse2 == null || quoteResponse2.getRowCount() == 0) {
			showToast("\u6ca1\u6709\u534f\u8bae\u884c\u60c5");
			return;
		}
		// Set before building the dialog, so a second call while this one is open returns early.
		dialogShowing = true;
		try {

			// Each row of the list is rendered by NewthridmarketDiaglogListView from
			// quoteResponse2.
			ItemSelectAdapter itemSelectAdapter = new ItemSelectAdapter(this,
					NewthridmarketDiaglogListView.class);
			itemSelectAdapter.setData(quoteResponse2);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder
					.setCancelable(true)
					.setTitle("\u8bf7\u9009\u62e9\u8981\u4ea4\u6613\u7684\u534f\u8bae\u7f16\u53f7!")
					.setSingleChoiceItems(itemSelectAdapter,
							Integer.valueOf(quoteResponse2.getRowCount()),
							new ConfirmSelectionDialogListener(this, quoteResponse2));
			singleChoiceDialog = builder.show();
			// For this app type the dialog is stretched to the screen minus 5 px each way, e.g.
			// 1080x1920 gives 1075x1915.
			boolean equals = "xsdzq".equals(AppContext.getInstance().getConfig()
					.getValue("app_type"));
			if (equals) {
				Window window = singleChoiceDialog.getWindow();
				WindowManager.LayoutParams wl = singleChoiceDialog.getWindow()
						.getAttributes();
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(
						displayMetrics);
				int wlScreenWidth = displayMetrics.widthPixels;
				int wlScreenHeight = displayMetrics.heightPixels;
				wl.width = wlScreenWidth - 5;
				wl.height = wlScreenHeight - 5;
				window.setAttributes(wl);
			}
			singleChoiceDialog.getListView().setSelection(0);
			builder
					.setOnCancelListener(new ConfirmDialogCancelListener(this));
		} catch (Exception ex) {
			// Resets the flag so that a failure while building the dialog does not block later
			// attempts.
			dialogShowing = false;
			ex.printStackTrace();
		}
	}

	@Override
	protected void confirmOrder() {
		String stockCode = getStockCode();
		String quantity = getQuantity();
		String price = getPrice();

		// Returns without building anything when validation fails.
		if (!validateEntrust(stockCode, price, quantity)) {
			return;
		}
		// Contract type and business code are fixed values; the direction and entrust property
		// come from the base class fields.
		EntrustSubmitRequest entrustSubmitRequest = new EntrustSubmitRequest();
		entrustSubmitRequest.setContractType("1");
		entrustSubmitRequest.setBusinessCode("9");
		entrustSubmitRequest.setStockCode(stockCode);
		entrustSubmitRequest.setEntrustAmount(quantity);
		entrustSubmitRequest.setEntrustPrice(price);
		entrustSubmitRequest.setEntrustProp(entrustType);
		entrustSubmitRequest.setEntrustBs(directionCode);
		entrustSubmitRequest.setSeatNo(counterpartySeatEt
				.getText().toString());
		entrustSubmitRequest.setConferNo(agreementNoEt
				.getText().toString());

		String stockAccount = "";

		CharSequence[][] varietyList = AppContext.getInstance().getTradeManager()
				.getCurrentSession().getStockAccounts();
		// The account is taken from row 1 of the session's stock account table at the spinner
		// position; with no table it is sent as an empty string.
		if (varietyList != null) {
			stockAccount = varietyList[1][stockAccountSpinner
					.getSelectedItemPosition()].toString();
		}

		entrustSubmitRequest.setStockAccount(stockAccount);

		DialogInterface.OnClickListener cancelListener = new ConfirmProgressDismissListener(this);
		// Nothing is sent here; the request reaches only the OK listener, so it goes out only if
		// the user confirms.
		DialogInterface.OnClickListener okListener = new ConfirmOnceListener(
				this, entrustSubmitRequest);
		// The summary repeats every submitted field, so the user sees exactly what the OK button
		// will send.
		String message = "\u80a1\u4e1c\u4ee3\u7801\uff1a" + stockAccount + "\n\u8bc1\u5238\u4ee3\u7801\uff1a" + stockCode
				+ "\n\u80a1\u7968\u540d\u79f0\uff1a" + stockNameView.getText().toString()
				+ "\n\u59d4\u6258\u4ef7\u683c\uff1a" + price + "\n\u59d4\u6258\u6570\u91cf\uff1a" + quantity;
		message += "\n\u4e70\u5356\u65b9\u5411\uff1a" + getCustomeTitle();
		message += "\n\u5bf9\u65b9\u5e2d\u4f4d\uff1a" + counterpartySeatEt.getText().toString();
		message += "\n\u6210\u4ea4\u7ea6\u5b9a\u53f7\uff1a" + agreementNoEt.getText().toString();
		message += "\n";
		message += "\n\u786e\u5b9a\u8981\u53d1\u51fa\u8be5\u59d4\u6258\u5417?";
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle(R.string.tradeconfirm_dialog_title);
		dlg.setIcon(android.R.drawable.ic_menu_agenda);
		dlg.setMessage(message);

		int okButtonText = R.string.dialog_ok_btn_text;

		int cancelButtonText = R.string.dialog_cancel_btn_text;

		dlg.setPositiveButton(okButtonText, okListener);
		dlg.setNegativeButton(cancelButtonText, cancelListener);
		dlg.show();
	}

	/**
	 * 触发多项确认信息
	 */
	@Override
	public final void onEntrustError(ProtocolMessage errorData) {
		// Shows the multi-item confirmation data from an entrust error as a table in a dialog.
		quoteResult = new ResponsePacket(errorData.getPayload());
		List<TitleListItem> quoteList = tradeQueryHelper
				.parseResponse(errorData);
		listAdapter.setItems(quoteList);
		listAdapter.setTitleInfo(tradeQueryHelper.getColumns());

		if (tradeQueryHelper.getColumns() != null) {
			// The columns are laid out in two per row, rounding up: 8 columns give 4, and 7 give
			// (7+1)/2 = 4.
			if (tradeQueryHelper.getColumns().getColumnCount() % 2 == 0) {
				listAdapter.setColumnCount(tradeQueryHelper
						.getColumns().getColumnCount() / 2);
			} else {
				listAdapter.setColumnCount((tradeQueryHelper
						.getColumns().getColumnCount() + 1) / 2);
			}
		}

		// The dialog is built once and reused; later calls only rebind the titles and refresh the
		// adapter.
		if (quoteDialog == null) {
			final LayoutInflater inflater = LayoutInflater.from(this);
			View root = inflater.inflate(R.layout.neeq_quote_list_layout, null);
			titleListView = (TitleListView) root
					.findViewById(R.id.title_list);
			final TextView tvClose = (TextView) root
					.findViewById(R.id.close_btn);
			tvClose.setOnClickListener(new ConfirmDialogDismissListener(this));
			titleListView.setRefreshListener(new RefreshListener(this));
			titleListView.bindTitles(listAdapter);
			titleListView.setAdapter(listAdapter);
			quoteDialog = new Dialog(this, R.style.FullScreenDialog);

			quoteDialog.setCanceledOnTouchOutside(true);
			quoteDialog.setCancelable(true);

			// Sized to the screen width minus 40 by three quarters of the height, e.g. 1080x1920
			// gives 1040x1440.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(AbstractTradeActivity.screenWidth - 40,
					AbstractTradeActivity.screenHeight * 3 / 4);

			quoteDialog.addContentView(root, layoutParams);
		} else {
			if (titleListView != null) {
				titleListView.bindTitles(listAdapter);
			}
			listAdapter.notifyDataSetChanged();
		}

		quoteDialog.show();
	}

	/**
	 * Static hook that frees the selection dialog guard; it always returns false.
	 */
	static boolean onSelectionDialogClosed(NewthridmarketConfirmBuySellActivity activity) {
		activity.dialogShowing = false;
         return false;
	}
	
}
