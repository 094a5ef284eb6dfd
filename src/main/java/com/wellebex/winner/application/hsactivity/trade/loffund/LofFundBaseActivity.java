/*
 * Shared screen logic for LOF fund entrust pages. It binds the form views, loads the shareholder
 * accounts into a spinner and watches the six-digit fund code. It then queries the fund and
 * applies the reply. Every request reports to resultHandler, an ActivityHandler bound to this
 * activity. Spinner position i matches column i of the account table: row 0 holds exchange types
 * and row 1 holds account numbers. The purchase button routes to onSubmit, which is empty here and
 * left for subclasses to fill in.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.trade.request.entrust.EnableAmountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class LofFundBaseActivity extends AbstractTradeActivity implements View.OnClickListener {
	public TableRow entrustMoneyRow;
	public TableRow entrustMaxCountRow;
	public EditText stockCodeEdit;
	public EditText entrustPriceEdit;
	public Spinner stockAccountSpinner;
	public TextView stockNameView;
	public TextView enableMoneyView;
	public TextView enableMergeView;
	public Button purchaseButton;

	public ItemKey selectedFund;
	public String exchangeType;
	public String stockCode, secondaryCode;
	protected String stockAccount = "";
	public String businessType;
	public boolean autoSubmit = false;

	SecuritySubscription fundInfo;
	String brokerCode = AppContext.getInstance().getAppType();

	/**
	 * 显示查询到的基金信息，并选中对应的股东账号
	 */
	static void showFundInfo(LofFundBaseActivity activity, SecuritySubscription fund) {
		// Row 0 of the account table holds exchange types. The spinner is set to the first one
		// equal to the activity's exchangeType.
		CharSequence[][] accounts = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccounts();
		if (accounts != null) {
			for (int i = 0; i < accounts[0].length; i++) {
				if (accounts[0][i].equals(activity.exchangeType)) {
					activity.stockAccountSpinner.setSelection(i);
					break;
				}
			}
		}
		// The account is selected before this null check, so it is set even when the fund lookup
		// fails.
		if (fund == null) {
			activity.showToast("基金代码错误,请重新输入!");
		} else {
			activity.stockNameView.setText(fund.getStockName());
			ArrayList<ItemKey> list = new ArrayList<>();
			activity.selectedFund = new ItemKey(fund.getStockCode(), fund.getCodeType());
			list.add(activity.selectedFund);
			// Asks for quotes on the single chosen fund. The reply arrives on resultHandler.
			TradeRequests2.requestQuotes(list, new byte[]{49}, activity.resultHandler);
			// With autoSubmit on, a found fund goes straight to submitEntrust. That call refreshes
			// stockAccount from the spinner.
			if (activity.autoSubmit) {
				activity.submitEntrust();
			}
		}
	}

	/**
	 * 重置除了股票代码外的所有栏位
	 * 
	 * @param keepCode
	 *            是否保留股票代码，否则将清空相关代码
	 */
	private void resetFields(boolean keepCode) {
		stockNameView.setText("");
		entrustPriceEdit.setText("");
		if (enableMergeView != null) {
			enableMergeView.setText("");
		}
		// The code edit text is never cleared here, only the cached code, exchange type and
		// account.
		if (!keepCode) {
			stockCode = null;
			exchangeType = null;
			stockAccount = null;
		}
	}
	
	
	public void resetForm(){}

	public final void initViews() {
		// Needs setContentView first, or every findViewById returns null.
		stockAccountSpinner = (Spinner) findViewById(R.id.loffund_stockAccount_SP);
		stockCodeEdit = (EditText) findViewById(R.id.loffund_stockCode_ET);
		stockNameView = (TextView) findViewById(R.id.loffund_stockName_TV);
		entrustPriceEdit = (EditText) findViewById(R.id.loffund_entrustPrices_ET);
		entrustMoneyRow = (TableRow) findViewById(R.id.lfp_entrustMoney_row);
		InputFilterWatcher watcher = new InputFilterWatcher(1,
				6);
		// Text in the code field reaches onStockCodeChanged through this watcher and the
		// MessageForwarder in quoteListener.
		watcher.setTextListener(quoteListener);
		stockCodeEdit.addTextChangedListener(watcher);
		purchaseButton = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
		purchaseButton.setOnClickListener(this);
		entrustMaxCountRow = (TableRow) findViewById(R.id.lfp_entrustMaxCount_row);
		// Order matters: counter_type 7 hides the money row, then the xsdzq/sxzq check runs last
		// and shows it again.
		if (AppContext.getInstance().getConfig().getInt("counter_type") == 7) {
			if (entrustMoneyRow != null) {
				entrustMoneyRow.setVisibility(View.GONE);
			}
		}
		if ("xsdzq".equals(brokerCode)||"sxzq".equals(brokerCode)) {
			entrustMoneyRow.setVisibility(View.VISIBLE);
		}
	}

	public void initSoftKeyboard() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(scrollView);
		secondSoftKeyBoard.setInputEdit(stockCodeEdit);
		secondSoftKeyBoard.setInputEdit(entrustPriceEdit);
		secondSoftKeyBoard.setInputEdit(stockCodeEdit);
	}

	public final void loadStockAccounts() {
		final CharSequence[][] data = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccounts();
		// With no cached accounts, it shows progress and requests them; the spinner is left
		// unfilled for now.
		if (data == null) {
			showProgressDialog();
			TradeRequests2.queryByTypeSimple(resultHandler, 1);
		} else {
			final int size = data[0].length;
			CharSequence[] displayItems = new CharSequence[size];
			for (int i = 0; i < size; i++) {
				// Each entry is the normalized exchange type, a dash and the account number. For
				// example, column i with account "A1" shows as "<type>-A1".
				displayItems[i] = StringUtils.normalize(data[0][i])
						.toString()
						+ "-" + data[1][i];
			}
			ArrayAdapter<CharSequence> stockAccountAdapter = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_item_mktbuy, displayItems);
			stockAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stockAccountSpinner.setAdapter(stockAccountAdapter);
		}
		// Only for app type xsdzq does autoSubmit turn on here.
		if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
			autoSubmit = true;
		}
	}

	public final void cancelRequests() {
		// Sends a money balance query through resultHandler.
		TradeRequests2.queryMoneyBalance(resultHandler);

	}

	public final void submitEntrust() {
		String TradeAccount = stockCodeEdit.getText().toString();
		final CharSequence[][] data = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccounts();
		// Without accounts it starts the same account query as loadStockAccounts and returns, so
		// nothing is submitted this time.
		if (data == null) {
			showProgressDialog();
			TradeRequests2.queryByTypeSimple(resultHandler, 1);
			return;
		}
		final int size = data[0].length;
		// True only for size > 0. The account comes from row 1 at the spinner's position.
		if (size >= 0 && size != 0) {
			stockAccount = data[1][stockAccountSpinner.getSelectedItemPosition()].toString();
			// For LFP and LFM only stockAccount is refreshed. Other business types also request
			// the enable amount for the typed code.
			if (!"LFP".equals(businessType)
					&& !"LFM".equals(businessType)) {
				EnableAmountRequest eamount = new EnableAmountRequest();
				eamount.setExchangeType(exchangeType);
				eamount.setStockAccount(stockAccount);
				eamount.setEntrustProp(businessType);
				eamount.setStockCode(TradeAccount);
				TradeRequests2.sendCommand(eamount, resultHandler);
			}
		}
	}
	
	/**
	 * 检查代码，如果代码位数不足6了，则重置相关资料
	 * 
	 * @param cs
	 */
	protected final void onStockCodeChanged(CharSequence cs){
		// Only a full six-character code triggers a lookup. Any other length drops the cached code
		// and clears fields and account.
		if (cs.length() == 6) {
			// When there is no cached code yet, the edit text itself must also be six characters
			// before going on.
			if(stockCode == null){
				String strStockCode = stockCodeEdit.getText().toString();
				if(!(strStockCode != null && strStockCode.length() == 6)){
					return;
				}
			}
			// A query is sent only when the code is new or has changed. Typing "161005" sends one
			// query, and further events with the same text send none.
			if(stockCode == null || !(stockCodeEdit.getText().toString().equals(stockCode))){
				stockCode = stockCodeEdit.getText().toString();
				showProgressDialog();
				resetFields(true);
				TradeRequests2.queryHistoryByType(resultHandler, 0, stockCode);
			}
		} else {
			stockCode = null;
			resetFields(false);
		}
	}
	
	/**
	 * Field initializers run when the object is built, so both listener and handler exist before
	 * initViews uses them.
	 */
	private TextSubmitListener quoteListener = new MessageForwarder(this);
	public static void showWarningDialog(Activity activity, String message){
		// Blocking notice: it cannot be cancelled, and the OK button only dismisses it.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle("温馨提示");
		alertDialog.setPositiveButton(R.string.dialog_ok_btn_text, null);
		alertDialog.setCancelable(false);
		alertDialog.setMessage(message);
		alertDialog.show();
	}
	protected Handler resultHandler = new ActivityHandler(LofFundBaseActivity.this);

	@Override
	public void onClick(View v) {
		// Only the purchase button is handled. Subclasses put their work in onSubmit.
		if (v.getId() == R.id.ot_loffund_purchase_entrust_Btn) {
			onSubmit();
		}
	}
	
	public void onSubmit(){
	}
}
