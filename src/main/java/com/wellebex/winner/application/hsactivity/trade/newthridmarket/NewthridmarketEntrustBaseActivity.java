/*
 * Base screen for entrust orders. initViews binds the form, picks labels, entrust property and
 * buy/sell code from entrustMode, and wires the price, quantity and stock-code watchers. A typed
 * code flows through requestEntrust, which either sends a SeatRequest to find the shareholder
 * account or sends a buy or sell capacity query. confirmOrder validates the form and shows a
 * confirmation dialog holding an EntrustSubmitRequest. Every request here is sent with
 * networkHandler, and handleResponse dispatches replies on their what code, writing quantity,
 * price, balance, available amount, stock name and account back into the shared fields and views;
 * entrustMode must be set before initViews runs.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.StockQuery;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.trade.request2.TransferRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.trade.message.SeatRequest;
import com.wellebex.trade.request3.StockOrderRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新三板委托基类
 * 
 */
public class NewthridmarketEntrustBaseActivity extends AbstractTradeActivity {

	// 页面控件
	protected Spinner stockAccountSpinner; // 股东代码下拉框
	protected EditText stockCodeEdit; // 证券代码输入框
	protected TextView stockNameView; // 证券名称显示框
	protected TextView usableMoneyView; // 可用资金
	protected EditText priceEdit; // 委托价格
	protected TextView availableQtyView; // 可买数量或可卖数量
	protected EditText quantityEdit; // 委托数量
	protected ImageButton priceReduceButton; // 委托价格-按钮
	protected ImageButton priceAddButton; // 委托价格+按钮
	protected ImageButton quantityReduceButton; // 委托数量-按钮
	protected ImageButton quantityAddButton; // 委托数量+按钮
	protected Button submitButton; // 委托按钮
	protected Button resetButton; // 重置按钮

	protected TextView priceLabelView; // 委托价格标签
	protected TextView availableLabelView; // 可买（可卖）标签
	protected TextView quantityLabelView; // 委托数量标签

	protected TextView ratioView; // 比例显示框

	protected InputFilterWatcher stockCodeWatcher; // 证券代码文本框监听器

	// 数据
	protected SecuritySubscription stockInfo; // 股票信息

	protected String shareholderAccount; // 股东账号
	/**
	 * Filled by selectMarketCode from the account list or by a what 407 reply; while neither has
	 * set it, it stays null and requestEntrust sends a SeatRequest instead of a query.
	 */
	protected String marketCode; // 股东代码

	/**
	 * Read once by initViews to choose labels and codes, so a subclass must assign it before
	 * initViews runs; it defaults to HB.
	 */
	protected EntrustDirection entrustMode = EntrustDirection.HB; // 委托模式
	/**
	 * Set by initViews to "1" for the buy modes and "2" for the sell modes; confirmOrder sends it
	 * as the entrust bs.
	 */
	protected String directionCode; // 委托方向编号
	/**
	 * Used as the exchange type for seat lookups, capacity queries and account selection in
	 * requestEntrust; confirmOrder and queryStockInfo use the literal "9" instead of this field.
	 */
	protected String marketType = "9";  // 市场类型
	protected int selectedIndex = 0;
	/**
	 * Set by initViews to "a" for HB and HS, "b" for OB and OS, "c" for IB and IS, and "e" for EB
	 * and ES.
	 */
	protected String entrustType; // 委托属性
	/**
	 * When true, a what 393 reply writes defaultQuantity and the returned price, then re-runs
	 * requestEntrust; when false, that reply clears the quantity and leaves the price untouched.
	 */
	boolean autoFillPrice = true;
	protected boolean refreshEnabled = true;
	/**
	 * Written into the quantity box by a what 393 reply whenever the reply carries a non-blank
	 * amount.
	 */
	private String defaultQuantity = "1000";
	protected boolean pendingRefresh = true;
	protected boolean submitting = false;
	protected boolean loadingFlag;

	// 数量、委托、重置按钮监听器
	private View.OnClickListener buttonClickListener = new EntrustButtonListener(
			this);

	// 委托价格按钮监听器
	private View.OnClickListener priceClickListener = new PriceAdjustListener(this);

	// 网络应答处理
	public Handler networkHandler = new EntrustResultHandler(this);

	/**
	 * 初始化页面控件
	 */
	protected void initViews() {
		stockAccountSpinner = (Spinner) findViewById(R.id.stockaccount_sp);
		stockCodeEdit = (EditText) findViewById(R.id.stockcode_et);
		stockNameView = (TextView) findViewById(R.id.stockname_tv);
		usableMoneyView = (TextView) findViewById(R.id.usablemoney_tv);
		priceEdit = (EditText) findViewById(R.id.price_et);
		availableQtyView = (TextView) findViewById(R.id.kemaishuliang_tv);
		quantityEdit = (EditText) findViewById(R.id.number_et);
		priceLabelView = (TextView) findViewById(R.id.pricename_tv);
		availableLabelView = (TextView) findViewById(R.id.kemainame_tv);
		quantityLabelView = (TextView) findViewById(R.id.numbername_tv);
		// One listener instance serves each group: both price buttons go to priceClickListener,
		// while quantity, submit and reset go to buttonClickListener.
		priceReduceButton = (ImageButton) findViewById(R.id.price_reduce_bt);
		priceReduceButton.setOnClickListener(priceClickListener);
		priceAddButton = (ImageButton) findViewById(R.id.price_add_bt);
		priceAddButton.setOnClickListener(priceClickListener);

		quantityReduceButton = (ImageButton) findViewById(R.id.numberreduce_bt);
		quantityReduceButton.setOnClickListener(buttonClickListener);
		quantityAddButton = (ImageButton) findViewById(R.id.numberadd_bt);
		quantityAddButton.setOnClickListener(buttonClickListener);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(buttonClickListener);
		resetButton = (Button) findViewById(R.id.reset);
		ratioView = (TextView) findViewById(R.id.ratio);
		resetButton.setOnClickListener(buttonClickListener);

		// HB and HS use the yixiang label strings, the other six modes the weituo ones; a mode
		// outside the eight cases leaves entrustType and directionCode unchanged.
		switch (entrustMode) {
		case HB:
			priceLabelView.setText(R.string.xsb_yixiangjiage);
			availableLabelView.setText(R.string.xsb_buy);
			quantityLabelView.setText(R.string.xsb_yixiangshuliang);
			entrustType = "a";
			directionCode = "1";
			break;
		case HS:
			priceLabelView.setText(R.string.xsb_yixiangjiage);
			availableLabelView.setText(R.string.xsb_sell);
			quantityLabelView.setText(R.string.xsb_yixiangshuliang);
			entrustType = "a";
			directionCode = "2";
			break;
		case OB:
			priceLabelView.setText(R.string.xsb_weituojiage);
			availableLabelView.setText(R.string.xsb_buy);
			quantityLabelView.setText(R.string.xsb_weituoshuliang);
			entrustType = "b";
			directionCode = "1";
			break;
		case OS:
			priceLabelView.setText(R.string.xsb_weituojiage);
			availableLabelView.setText(R.string.xsb_sell);
			quantityLabelView.setText(R.string.xsb_weituoshuliang);
			entrustType = "b";
			directionCode = "2";
			break;
		case IB:
			priceLabelView.setText(R.string.xsb_weituojiage);
			availableLabelView.setText(R.string.xsb_buy);
			quantityLabelView.setText(R.string.xsb_weituoshuliang);
			entrustType = "c";
			directionCode = "1";
			break;
		case IS:
			priceLabelView.setText(R.string.xsb_weituojiage);
			availableLabelView.setText(R.string.xsb_sell);
			quantityLabelView.setText(R.string.xsb_weituoshuliang);
			entrustType = "c";
			directionCode = "2";
			break;
		case EB:
			priceLabelView.setText(R.string.xsb_weituojiage);
			availableLabelView.setText(R.string.xsb_buy);
			quantityLabelView.setText(R.string.xsb_weituoshuliang);
			entrustType = "e";
			directionCode = "1";
			break;
		case ES:
			priceLabelView.setText(R.string.xsb_weituojiage);
			availableLabelView.setText(R.string.xsb_sell);
			quantityLabelView.setText(R.string.xsb_weituoshuliang);
			entrustType = "e";
			directionCode = "2";
			break;
		default:
			break;
		}

		// Price and quantity each get their own watcher, and each watcher holds this activity.
		priceEdit.addTextChangedListener(new NumericInputWatcher(this));
		quantityEdit.addTextChangedListener(new AmountInputWatcher(this));

		// The custom keyboard is given the page's ScrollView and registered for the code, price
		// and quantity fields.
		softKeyBoard = new MySoftKeyBoard(this, 0);
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		softKeyBoard.setScrollView(scrollView);
		softKeyBoard.registerEditText(stockCodeEdit);
		softKeyBoard.registerEditText(priceEdit);
		softKeyBoard.registerEditText(quantityEdit);

		// The code watcher reports through EntrustSubmitCallback, and focus starts on the code
		// box.
		stockCodeWatcher = new InputFilterWatcher(1, 6);
		stockCodeWatcher.setTextListener(new EntrustSubmitCallback(this));
		stockCodeEdit.addTextChangedListener(stockCodeWatcher);
		stockCodeEdit.requestFocus();
	}

	/**
	 * 清空相关字段
	 */
	protected void clearFields() {
		// Leaves the stock code in place, unlike resetForm, which also blanks the code.
		stockNameView.setText("");
		priceEdit.setText("");
		availableQtyView.setText("");
		quantityEdit.setText("");
	}

	protected void resetForm() {
		// The code watcher is detached while the code is blanked so emptying the box does not
		// reach its callback, then reattached so later typing is watched again.
		stockCodeEdit.removeTextChangedListener(stockCodeWatcher);
		stockCodeEdit.setText("");
		stockNameView.setText("");
		priceEdit.setText("");
		availableQtyView.setText("");
		quantityEdit.setText("");
		stockCodeEdit.addTextChangedListener(stockCodeWatcher);
	}

	/**
	 * 初始化股东列表代码
	 */
	protected final void fillAccountSpinner() {
		// Row 0 holds exchange types and row 1 the matching account codes, index for index; each
		// spinner entry is the formatted exchange type, a dash, then the account, so row values
		// "9" and "A123" give the formatted "9" followed by "-A123".
		CharSequence[][] item_values = AppContext.getInstance()
				.getQuoteStore().getCurrentSession().getStockAccounts();
		
		// With no accounts the spinner gets no adapter, and selectMarketCode then skips its
		// search.
		if (null != item_values) {
			CharSequence[] accounts = new CharSequence[item_values[0].length];
			for (int i = 0; i < item_values[0].length; i++) {
				accounts[i] = StringUtils.formatExchangeType(item_values[0][i]) + "-"
						+ item_values[1][i];
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					NewthridmarketEntrustBaseActivity.this,
					R.layout.spinner_item_mktbuy, accounts);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stockAccountSpinner.setAdapter(adapter);
		}

	}

	/** 输入框是否包含完整的6位股票代码 */
	protected final boolean isStockCodeValid() {
		// Length is checked after trimming, so " 123456 " counts as valid, while an empty box
		// yields null and fails.
		String code = getTrimmedText(stockCodeEdit);
		if (code == null || code.length() != 6) {
			return false;
		}
		return true;
	}

	/** 获取股票代码, 未输入则返回null */
	protected final String getStockCode() {
		return getTrimmedText(stockCodeEdit);
	}

	/** 获取委托数量, 未输入则返回null */
	protected final String getQuantity() {
		return getTrimmedText(quantityEdit);
	}

	/** 获取委托价格, 未输入则返回null */
	protected final String getPrice() {
		return getTrimmedText(priceEdit);
	}

	/**
	 * Emptiness is tested before trimming, so a box holding only spaces returns "" rather than
	 * null.
	 */
	private static String getTrimmedText(EditText editText) {
		if (editText == null) {
			return null;
		}
		String s = editText.getText().toString();
		if (TextUtils.isEmpty(s)) {
			return null;
		}
		return s.trim();
	}

	/**
	 * Unlike getTrimmedText, this treats text of only spaces as blank.
	 */
	private static boolean isNotBlank(String s) {
		return (s != null && s.trim().length() > 0);
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
	}

	/**
	 * Scans the account rows for one whose exchange type equals marketType, selects it in the
	 * spinner and stores its account code. The loop runs to the adapter count, which
	 * fillAccountSpinner made equal to the row length. With no match or no adapter, the previous
	 * marketCode is returned, which is null until a match or a what 407 reply sets it.
	 */
	protected final String selectMarketCode(String marketType) {
		if (stockAccountSpinner.getAdapter() != null) {
			int availableAccountCount = stockAccountSpinner.getAdapter()
					.getCount();
			CharSequence[][] item_values = AppContext.getInstance()
					.getQuoteStore().getCurrentSession().getStockAccounts();
			for (int accountIndex = 0; accountIndex < availableAccountCount; accountIndex++) {
				if (item_values[0][accountIndex].equals(marketType)) {
					stockAccountSpinner.setSelection(accountIndex);
					marketCode=item_values[1][accountIndex].toString();
					break;
				}
			}
		}
		return this.marketCode;
	}

	// 查询可买或可卖数量
	protected void requestEntrust() {
		// The code is read untrimmed and only tested for non-blankness. A null account sends a
		// SeatRequest whose 407 reply stores marketCode, so the next call takes the order branch;
		// only the HB, HS, OB and OS modes send a capacity query here.
		String stockCode = stockCodeEdit.getText().toString();
		if (isNotBlank(stockCode)) {
			String marketCode = selectMarketCode(this.marketType);
			// 没有股东账号
			if (marketCode == null) {
				SeatRequest request = new SeatRequest();
				request.setStockCode(stockCode);
				request.setExchangeType(this.marketType);
				TradeRequests2.sendTradeRequest(request, networkHandler);
			} else {
				if (entrustMode == EntrustDirection.HB) {
					sendBuyOrder(marketCode);
				} else if (entrustMode == EntrustDirection.HS) {
					sendSellOrder(marketCode);
				} else if (entrustMode == EntrustDirection.OB) {
					sendBuyOrder(marketCode);
				} else if (entrustMode == EntrustDirection.OS) {
					sendSellOrder(marketCode);
				}
			}
		}
	}
	
	/**
	 * Sends no price; handleResponse parses what 300 replies as StockOrderRequest, the same type
	 * built here, and shows their enable amount.
	 */
	protected final void sendSellOrder(String marketCode) {
		StockOrderRequest request = new StockOrderRequest();
		request.setStockAccount(marketCode);
		request.setExchangeType(this.marketType);
		request.setStockCode(stockCodeEdit.getText().toString());
		request.setEntrustProp(entrustType);
		request.setEntrustBs("2");
		TradeRequests2.sendTradeRequest(request, networkHandler);
	}

	protected final void sendBuyOrder(String marketCode) {
		// 参数检查
		String price = priceEdit.getText().toString();
		// Without a price or a looked-up stock name the query is skipped silently; the name comes
		// from a what 200 reply, and the 393 branch calls back here once a price is filled.
		if (price == null || price.length() == 0) {
			return;
		}
		// 股票名称非空
		if (stockNameView.getText() == null
				|| stockNameView.getText().equals("")) {
			return;
		}
		// handleResponse reads what 301 replies as this same EntrustCheckResponse type to show the
		// buyable amount.
		EntrustCheckResponse request = new EntrustCheckResponse();
		request.setStockAccount(marketCode);
		request.setExchangeType(this.marketType);
		request.setStockCode(stockCodeEdit.getText().toString());
		request.setEntrustPrice(priceEdit.getText().toString());
		request.setEntrustProp(entrustType);
		request.setEntrustBs("1");
		TradeRequests2.sendTradeRequest(request, networkHandler);
	}

	/**
	 * 获得最小变动价位
	 */
	public static double getPriceTick() {
		// Returns the constant 0.01 whatever the security.
		return 0.01;
	}

	/**
	 * Checks run in order: code present, price present, price not the text "0", price parses as a
	 * double and passes StringUtils.isInvalidNumber, amount present, amount parses and is
	 * non-zero, amount passes isInvalidNumber. The first failure shows its toast and returns
	 * false; true comes only when every check passes.
	 */
	protected final boolean validateEntrust(String symbol, String price,
			String amount) {
		if (TextUtils.isEmpty(symbol)) {
			showToast(R.string.codeisnull);
		} else if (TextUtils.isEmpty(price)) {
			showToast(R.string.priceisnull);
		} else if (price.equals("0")) {
			showToast("委托价格不能为0");
		} else {
			try {
				Double.parseDouble(price);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				showToast(R.string.priceiserror);
				return false;
			}
			if (StringUtils.isInvalidNumber(price)) {
				showToast(R.string.priceiserror);
			} else if (TextUtils.isEmpty(amount)) {
				showToast(R.string.amountisnull);
			} else {
				try {
					Double doubleAmount = Double
							.valueOf(Double.parseDouble(amount));
					// Zero is tested on the parsed value, so an amount of "0.00" is rejected just
					// as "0" is.
					if (doubleAmount.doubleValue() == 0.0d) {
						showToast("委托数量不能为0");
						return false;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					showToast(R.string.amountiserror);
					return false;
				}
				if (StringUtils.isInvalidNumber(amount)) {
					showToast(R.string.amountiserror);
				} else {
					return true;
				}
			}
		}
		return false;
	}

	protected void confirmOrder() {
		// 参数校验
		String stockCode = getTrimmedText(stockCodeEdit);
		// Amount and price are taken untrimmed, while the code is trimmed.
		String amount = quantityEdit.getText().toString();
		String price = priceEdit.getText().toString();
		if (!validateEntrust(stockCode, price, amount)) {
			return;
		}
		// The request always carries exchange type "9" and market flag "1", whatever marketType
		// holds, and its account comes from selectMarketCode("9"), which can be null when no
		// account matched.
		EntrustSubmitRequest request = new EntrustSubmitRequest();
		request.setMarketFlag("1");
		request.setExchangeType("9");
		request.setStockCode(stockCode);
		request.setEntrustAmount(amount);
		request.setEntrustPrice(price);
		request.setEntrustProp(this.entrustType);
		request.setEntrustBs(directionCode);
		String marketCode = this.selectMarketCode("9");
		request.setStockAccount(marketCode);
		// Cancel goes to ProgressDismissListener, and the built request is handed only to the OK
		// button's listener.
		DialogInterface.OnClickListener onClickListener = new ProgressDismissListener(
				this);
		DialogInterface.OnClickListener onClickListener2 = new EntrustConfirmClickListener(
				this, request);
		// The message lists account, code, price and amount, then the screen title as the
		// direction, and ends with the confirmation question.
		String stockAccountText = "股东代码："+marketCode;
		stockAccountText += "\n证券代码："+stockCode+"\n委托价格："+price+"\n委托数量："+amount;
		stockAccountText += "\n买卖方向："+getCustomeTitle();
		stockAccountText += "\n";
		stockAccountText += "\n确定要发出该委托吗?";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.tradeconfirm_dialog_title);
		builder.setIcon(android.R.drawable.ic_menu_agenda);
		builder.setMessage(stockAccountText);
		builder.setPositiveButton(R.string.dialog_ok_btn_text,
				onClickListener2);
		builder.setNegativeButton(R.string.dialog_cancel_btn_text,
				onClickListener);
		builder.show();
	}

	/**
	 * 设置可买数量或可卖数量
	 * 
	 * @param qtyText
	 */
	private void setAvailableQty(String qtyText) {
		// The amount is formatted with zero decimals before display.
		qtyText = StringUtils.formatDecimal(0, qtyText);
		availableQtyView.setText(qtyText);
	}

	protected void handleResponse(int what, byte[] data) {
		if (data == null) {
			return;
		}

		// For 393, the first row's amount only decides whether defaultQuantity is written. The
		// returned price is written and, when non-blank, triggers requestEntrust, which sends the
		// buy or sell capacity query; both steps run only while autoFillPrice is set.
		if (what == 393) {
			TransferRequest request = new TransferRequest(data);
			if (request.getRowCount() > 0) {
				// The cursor is rewound before nextRow so the first row is the one read.
				request.beforeFirst();
				request.nextRow();
				String amount = request.getEntrustAmount();
				if (isNotBlank(amount) && autoFillPrice) {
					quantityEdit.setText(defaultQuantity);
				} else {
					quantityEdit.setText("");
				}

				String price = request.getEntrustPrice();
				if (autoFillPrice) {
					if (price != null && price.trim().length() > 0) {
						priceEdit.setText(price);
					} else {
						priceEdit.setText("");
					}
	
					String s = priceEdit.getText().toString();
					if (isNotBlank(s)) {
						requestEntrust();
					}
				}
			}
		} else if (what == 405) {
			// 资金查询
			QueryResult result = new QueryResult(data);
			// No dataset or zero rows shows a toast and "--"; otherwise enable_balance from the
			// first row is shown as usable money.
			if (result.getDataset() == null || result.getRowCount() == 0) {
				showToast("无资金信息");
				usableMoneyView.setText("--");
			} else if (result.getRowCount() > 0) {
				result.setIndex(0);
				String availableCredit = result.getString("enable_balance");
				usableMoneyView.setText(availableCredit);
			} else {
				usableMoneyView.setText("--");
			}
		} else if (what == 300) {
			// 可卖
			StockOrderRequest request = new StockOrderRequest(data);
			if (request.getRowCount() > 0) {
				// A reply with no rows shows "--" instead of an amount.
				setAvailableQty(request.getEnableAmount());
			} else {
				availableQtyView.setText("--");
			}

		} else if (what == 301) {
			// 可买
			EntrustCheckResponse request = new EntrustCheckResponse(data);
			if (request.getRowCount() > 0) {
				setAvailableQty(request.getEnableAmount());
			} else {
				availableQtyView.setText("--");
			}

		} else if (what == 200) {

			// clear() runs before moveToNext and only the first row is read; stockInfo is created
			// on the first reply and reused afterwards, with the stock type narrowed to short for
			// its kind.
			StockQuery query = new StockQuery(data);
			query.clear();
			if (query.moveToNext()) {
				if (stockInfo == null) {
					stockInfo = new SecuritySubscription();
				}
				// setCode stores the stock name; requestStockDetail reads the code with
				// getStockCode.
				stockInfo.setCode(query.getStockName());
				stockInfo.setKind((short) (int) query.getStockType());
				stockNameView.setText(query.getStockName());
			}
		} else if (what == 407) {
			SeatRequest request = new SeatRequest(data);
			if (request.getRowCount() > 0) {
				// The seat number is read once before rewinding and again from the first row; the
				// marketCode stored here is what selectMarketCode returns when no spinner entry
				// matches.
				shareholderAccount = request.getSeatNo();
				request.beforeFirst();
				request.nextRow();
				// 取到股东代码
				shareholderAccount = request.getSeatNo();
				marketCode = request.getStockAccount();
			} else {
				showToast("无对应股东账号!");
			}

		} else if (what == 332) {
			// 委托返回
			EntrustSubmitRequest entrust = new EntrustSubmitRequest(data);
			// The success dialog with the entrust number appears only when a row is returned, but
			// the form is reset and a trade refresh sent in either case.
			if (entrust.getRowCount() > 0) {
				String message = "委托成功." + "\n委托编号："
						+ entrust.getEntrustNo();
				new AlertDialog.Builder(this)
						.setTitle(R.string.trade_dialog_title)
						.setNegativeButton("确定", null)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(message).show();
			}
			resetForm();
			clearFields();
			// 委托后刷新
			TradeRequests2.refreshTrade(networkHandler);
		}
	}

	/**
	 * 发送387查询请求
	 * 
	 * @param stockCode 证券代码
	 * @param market 交易类型
	 */
	public final void queryStockInfo(final String stockCode,
			final String market) {
		ResponsePacket responsePacket = new ResponsePacket(103, 387);
		// exchange_type is always "9"; stock_code is added only when non-empty and trans_type only
		// when market is non-empty, and market must not be null because equals is called on it.
		responsePacket.setString("exchange_type", "9");
		if (stockCode != null && !stockCode.equals(""))
			responsePacket.setString("stock_code", stockCode);
		if (!market.equals(""))
			responsePacket.setString("trans_type", market);
		TradeRequests2.sendPacket(responsePacket, networkHandler, true);

	}

	protected void showErrorMessage(ProtocolMessage request) {
		ProtocolMessage input = request;
		showToast(input.getErrorInfo());
	}

	// 委托发生错误后的动作，由子类来实现
	public void onEntrustError(ProtocolMessage request) {
	}

	/**
	 * 请求证券行情
	 */
	public final void requestStockDetail() {
		// Needs stockInfo, which only a what 200 reply creates; until then the field is null.
		List<ItemKey> bindCodeList = new ArrayList<ItemKey>();
		bindCodeList.add(new ItemKey(stockInfo.getStockCode(), 7180));
		TradeRequests2.requestQuote(bindCodeList, new byte[] { -29 }, networkHandler,
				null);
	}
}
