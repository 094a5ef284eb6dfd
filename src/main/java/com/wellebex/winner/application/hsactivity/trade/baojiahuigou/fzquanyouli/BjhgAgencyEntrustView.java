/*
 * Builds the entry form for agency registration, with three tabs labelled 登记, 修改 and 取消 that share
 * one set of inputs. onInit looks up the views, adds the tabs and clicks the first one, and fills
 * the account spinner from the current account. It also sends a stock info request whose reply
 * goes to AccountListHandler. The static onTabChecked resets the inputs, sets which rows are
 * visible and editable, and records currentTab. canSubmit reads currentTab to decide whether the
 * reserved amount is checked, and getTextView and findSpinner map field names to these widgets for
 * the base trade view.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class BjhgAgencyEntrustView extends TradeEntrustMainView {
	private Spinner accountSpinner;// 股东账户 用于选择股东代码
	private TextView codeNameText;// 代码对应的名称
	TextView enableBalanceText;// 可用余额
	private TextView stateText;// 委托状态
	EditText remainderMoneyInput;// 预留资金
	RadioButton checkedTab;

	public AutoCompleteTextView stockCodeInput;
	TableRow stateRow;
	TableRow accountRow;
	TableRow inputRow;

	public BjhgAgencyEntrustView(Context context) {
		super(context);
	}

	public BjhgAgencyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Holds the tag of the tab whose layout is on screen. onInit sets it to -1 before clicking the
	 * first tab, so tab 0 differs from it and its branch runs.
	 */
	int currentTab = 0;

	// 切换登记/修改/取消标签时调整输入区域
	static void onTabChecked(BjhgAgencyEntrustView view, CompoundButton button) {
		view.checkedTab = (RadioButton) button;
		// The tag must be the Integer that addTab stored; any other tag type fails this cast.
		int tab = (Integer) button.getTag();
		// Checking the tab that is already current does nothing, so its typed input is kept.
		if (view.currentTab != tab) {
			switch (tab) {
			// Register tab: the state row is hidden, the account and input rows are shown, and the
			// code field is editable and takes focus.
			case 0:
				view.stateRow.setVisibility(GONE);
				view.onReset();
				view.stockCodeInput.setEnabled(true);
				view.stockCodeInput.setFocusableInTouchMode(true);
				view.remainderMoneyInput.setEnabled(true);
				view.setStatus(TradeStatus.normal);
				view.stockCodeInput.requestFocus();
				view.accountRow.setVisibility(VISIBLE);
				view.inputRow.setVisibility(VISIBLE);
				break;
			// Modify tab: the state row is shown, the account row is hidden, and focus goes to the
			// reserved money field.
			case 1:
				view.stateRow.setVisibility(VISIBLE);
				view.onReset();
				view.stockCodeInput.setEnabled(true);
				view.stockCodeInput.setFocusableInTouchMode(true);
				view.remainderMoneyInput.setEnabled(true);
				view.setStatus(TradeStatus.normal);
				view.remainderMoneyInput.requestFocus();
				view.accountRow.setVisibility(GONE);
				view.inputRow.setVisibility(VISIBLE);
				break;
			// Cancel tab: the code and money fields are disabled and their rows hidden, so only
			// the code already held is used; focus moves to the balance text.
			case 2:
				view.stateRow.setVisibility(GONE);
				view.onReset();
				view.stockCodeInput.setEnabled(false);
				view.stockCodeInput.setFocusable(false);
				view.remainderMoneyInput.setEnabled(false);
				view.setStatus(TradeStatus.normal);
				view.enableBalanceText.requestFocus();
				view.accountRow.setVisibility(GONE);
				view.inputRow.setVisibility(GONE);
				break;
			default:
				break;
			}
			// Recorded only after the branch has run, so canSubmit sees the tab whose layout
			// is on screen.
			view.currentTab = tab;
			// Anything handling tabChanged already sees the new currentTab.
			view.notifyStep(EntrustActionCodes.tabChanged);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.bjhg_agency_entrust_view;
	}

	@Override
	protected final void onInit() {
		accountSpinner = (Spinner) findViewById(R.id.bjhg_agency_account_sp);
		stockCodeInput = (AutoCompleteTextView) findViewById(R.id.trade_code);
		codeNameText = (TextView) findViewById(R.id.bjhg_agency_code_name_tv);
		enableBalanceText = (TextView) findViewById(R.id.bjhg_agency_enable_balance_tv);
		stateRow = (TableRow) findViewById(R.id.bjhg_agency_state_tr);
		accountRow = (TableRow) findViewById(R.id.bjhg_agency_account_tr);
		inputRow = (TableRow) findViewById(R.id.bjhg_agency_input_tr);

		stateText = (TextView) findViewById(R.id.bjhg_agency_state_sp);

		List<String> dataList = new ArrayList<String>();
		dataList.add("0");
		dataList.add("1");

		remainderMoneyInput = (EditText) findViewById(R.id.bjhg_agency_remainder_money_ed);
		tabGroup = (RadioGroup) findViewById(R.id.trade_tabs);
		tabCheckedListener = new TabCheckedListener(this);
		currentTab = -1;
		// Clicking the first tab while currentTab is -1 runs the tab 0 branch, which calls onReset
		// and setStatus. It therefore depends on every view used there being found above.
		addTab("登记", 0, tabGroup, tabCheckedListener).performClick();
		addTab("修改", 1, tabGroup, tabCheckedListener);
		addTab("取消", 2, tabGroup, tabCheckedListener);
		AppContext appContext = AppContext.getInstance();
		// The list is read from key "2" of the stock account map; a missing key leaves it empty.
		List<String> datastockList = (List<String>) appContext.getQuoteStore()
				.getCurrentAccount().getValuesByKey().get("2");
		// Sized with a null check so a missing key gives an empty array instead of failing.
		String[] stockdata = new String[datastockList == null ? 0 : datastockList.size()];
		for (int i = 0; i < stockdata.length; i++) {
			stockdata[i] = datastockList.get(i);
		}
		initAccountSpinner();

		addTextWatcher(stockCodeInput, 3);
		addTextWatcher(remainderMoneyInput, 1);
		// Sends the stock info request as soon as the views exist; AccountListHandler receives the
		// reply.
		responseHandler = new AccountListHandler(this);
		StockInfoRequest sel = new StockInfoRequest();
		RequestSender.send(sel, responseHandler);
		stockCodeInput.setThreshold(1);

		// The drop-down is a quarter of TradeDispatcher.mode high.
		stockCodeInput.setDropDownHeight(TradeDispatcher.mode / 4);
		// The watcher takes the arguments 3 and 6 and passes changes to AccountInputWatcher.
		InputFilterWatcher watcher = new InputFilterWatcher(3, 6);
		watcher.setTextListener(new AccountInputWatcher(this));

		stockCodeInput.addTextChangedListener(watcher);
	}

	@Override
	public final TextView getTextView(FieldName fieldName) {
		TextView v = null;
		switch (fieldName) {
		case name:
			v = codeNameText;
			break;
		case code:
			v = stockCodeInput;
			break;
		case enable_balance:
			v = enableBalanceText;
			break;
		case amount:
			v = remainderMoneyInput;
			break;
		case viewtab:
			v = checkedTab;
			break;
		case state:
			v = stateText;
			break;
		default:
			break;
		}
		return v;
	}

	@Override
	public final Spinner findSpinner(FieldName fieldName) {
		Spinner spinner = null;
		switch (fieldName) {
		case stockaccount:
			spinner = accountSpinner;
			break;
		default:
			break;
		}
		return spinner;
	}

	@Override
	public final boolean canSubmit() {
		boolean valid = false;
		if (StringUtils.isEmpty(stockCodeInput.getText().toString())) {
			StringUtils
					.showToast("股票代码不能为空!");
		}else if (currentTab != 2) {
			if(StringUtils.isEmpty(remainderMoneyInput.getText().toString())){
				StringUtils
				.showToast("预留金额不能为空!");
			}
			else if (!StringUtils.isEmpty(remainderMoneyInput.getText().toString())
					&& !isValidAmount(remainderMoneyInput)) {
				StringUtils
						.showToast("预留金额不合法，请重新输入");
			} else {
				valid = super.canSubmit();
			}
		}else{
			valid = super.canSubmit();
		}
		return valid;
	}

	/**
	 * Shows the given trigger status in the state row.
	 */
	final void setStatus(TradeStatus status) {
		// Every tab branch passes TradeStatus.normal here.
		stateText.setText(status.label);
	}

	@Override
	public final void onReset() {
		// Clears code, name and amount. onTabChecked calls this on each tab change.
		stockCodeInput.setText("");
		codeNameText.setText("");
		remainderMoneyInput.setText("");
	}

	/**
	 * Unlike onReset, this leaves the stock code as typed.
	 */
	@Override
	protected final void onCodeChanged() {
		codeNameText.setText("");
		remainderMoneyInput.setText("");
	}

	private RadioGroup.LayoutParams tabLayoutParams;
	RadioGroup tabGroup;// RadioGroup_Tab
	private CompoundButton.OnCheckedChangeListener tabCheckedListener;
	ArrayAdapter<String> accountAdapter;
	private ResponseHandler responseHandler;

	/**
	 * All tabs share one LayoutParams with width 0 and weight 1, so they split the group's width
	 * equally. The tag set here is read back as an Integer in onTabChecked.
	 */
	private RadioButton addTab(String str, Object tag, RadioGroup container,
			CompoundButton.OnCheckedChangeListener listener) {
		RadioButton button = new RadioButton(getContext());
		button.setButtonDrawable(android.R.color.transparent);
		button.setBackgroundResource(R.drawable.tabs_item_bg);
		button.setTextColor(getResources().getColorStateList(
				R.color.color_list_trade_main_tab));
		button.setGravity(Gravity.CENTER);
		button.setText(str);
		button.setTag(tag);
		button.setOnCheckedChangeListener(listener);

		if (tabLayoutParams == null) {
			tabLayoutParams = new RadioGroup.LayoutParams(0,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			tabLayoutParams.weight = 1;
		}
		container.addView(button, tabLayoutParams);
		return button;
	}

	/**
	 * Row 0 of accounts holds the values passed to getExchangeName and row 1 the account numbers,
	 * matched by index, so each entry reads as exchange name, a dash and the account. Row 1 needs
	 * at least as many entries as row 0.
	 */
	private void initAccountSpinner() {
		CharSequence[][] accounts = AppContext.getInstance().getQuoteStore()
				.getCurrentAccount().getStockAccounts();
		// With no accounts only a toast is shown, and the spinner is left without an adapter.
		if (accounts == null || accounts[0].length == 0) {

			StringUtils
					.showToast("股东代码不存在!");
		} else {
			int length = accounts[0].length;
			CharSequence[] data = new CharSequence[length];
			for (int i = 0; i < length; i++) {
				data[i] = StringUtils.getExchangeName(accounts[0][i]).toString() + "-"
						+ accounts[1][i];
			}
			final ArrayAdapter<CharSequence> accountAdapter = new ArrayAdapter<CharSequence>(
					getContext(), R.layout.spinner_item_mktbuy, data);
			accountAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.accountSpinner.setAdapter(accountAdapter);
		}
	}
}
