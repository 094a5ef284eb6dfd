/*
 * Entrust form with three tabs, register (0), modify (1) and cancel (2), whose tags drive
 * currentMode. onInit looks up the widgets, adds the tabs and fills the defaults. Each tab change
 * goes through onTabSelected, which clears the inputs, shows or hides table rows, and sets or
 * blanks the fixed texts. Shared trade code reaches the widgets by FieldName through getTextView
 * and findSpinner. canSubmit checks the fields that the current mode requires before deferring to
 * the superclass.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class BjhgAgencyTransferView extends TradeEntrustMainView {
	TextView beginDateView;
	TextView endDateView;
	TextView fundAccountView;
	Spinner bankAccountSpinner;
	TextView transferTypeView;
	TextView moneyTypeView;
	RadioButton selectedTab;
	TextView stateView;
	EditText amountInput;
	EditText bankPasswordInput;
	/**
	 * Holds the tab tag last applied by onTabSelected. It starts at 0, the same value as the
	 * register tab.
	 */
	int currentMode = 0;
	private TextView enableBalanceView;
	RadioGroup tabGroup;
	private CompoundButton.OnCheckedChangeListener tabCheckListener;
	/**
	 * Created once by the first addTab call and reused for every tab.
	 */
	private RadioGroup.LayoutParams tabLayoutParams;

	public BjhgAgencyTransferView(Context context) {
		super(context);
	}

	public BjhgAgencyTransferView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.bjhg_agency_transfer_view;
	}

	@Override
	protected final void onInit() {
		transferTypeView = ((TextView) findViewById(R.id.bjhg_agency_transfer_type_sp));
		bankAccountSpinner = ((Spinner) findViewById(R.id.bjhg_agency_bank_account_sp));
		moneyTypeView = ((TextView) findViewById(R.id.bjhg_agency_money_type_sp));
		bankPasswordInput = ((EditText) findViewById(R.id.bjhg_agency_bank_pas_ed));
		fundAccountView = ((TextView) findViewById(R.id.bjhg_agency_fund_account_tv));
		beginDateView = ((TextView) findViewById(R.id.bjhg_agency_begin_date_tv));
		endDateView = ((TextView) findViewById(R.id.bjhg_agency_end_date_tv));
		enableBalanceView = ((TextView) findViewById(R.id.bjhg_agency_enable_balance_tv));
		stateView = ((TextView) findViewById(R.id.bjhg_agency_state_sp));
		amountInput = ((EditText) findViewById(R.id.bjhg_agency_remainder_money_ed));
		tabGroup = (RadioGroup) findViewById(R.id.trade_tabs);
		tabCheckListener = new TransferTabCheckedListener(this);
		// Checks the register tab at startup. Because currentMode already starts at 0,
		// onTabSelected given this tab finds no mode change and skips its reset branch.
		addTab("登记", Integer.valueOf(0), tabGroup, tabCheckListener).performClick();
		addTab("修改", Integer.valueOf(1), tabGroup, tabCheckListener);
		addTab("取消", Integer.valueOf(2), tabGroup, tabCheckListener);
		addEditText(amountInput);
		addEditText(bankPasswordInput);
		inflateLayout();

	}

	/**
	 * Fills the register defaults. The fund account comes from the current account, and the begin
	 * date is today. The end date is the bjhg_entrust_date config value, or a fixed literal when
	 * that value is empty.
	 */
	final void inflateLayout() {
		loadFundAccount();
		beginDateView.setText(StringUtils.formatDate(Calendar.getInstance()));
		if (StringUtils.isEmpty(AppContext.getInstance().getConfig().getValue("bjhg_entrust_date"))) {
			endDateView.setText("29991231");
		}else{
			endDateView.setText(AppContext.getInstance().getConfig().getValue("bjhg_entrust_date"));
		}
		// transfer type, currency and state are fixed values
		transferTypeView.setText("银转证");
		moneyTypeView.setText("人民币");
		stateView.setText("正常");
	}

	// Switches the form between register (0), modify (1) and cancel (2)
	void onTabSelected(CompoundButton button) {
		selectedTab = (RadioButton) button;
		// The tag is the Integer that addTab stored, and every tab created in onInit has one.
		int mode = (Integer) button.getTag();
		// Reselecting the tab that is already active changes nothing.
		if (currentMode != mode) {
			switch (mode) {
			case 0:
				// Refills the defaults, then falls through to the same step notification used by
				// cancel.
				inflateLayout();
				// falls through
			case 2:
				notifyStep(EntrustActionCodes.TAB_CHANGED);
				break;
			case 1:
				notifyStep(EntrustActionCodes.TAB_CHANGED);
				break;
			default:
				break;
			}
			// currentMode changes only after notifyStep has run, so it still holds the previous
			// mode during that call.
			currentMode = mode;
			amountInput.setText("");
			bankPasswordInput.setText("");
			// Register mode has its fund account filled by inflateLayout and cleared here, then
			// reloaded by loadFundAccount below.
			fundAccountView.setText("");
			// Cancel mode hides the password, money and remainder rows, blanks the fixed texts and
			// dates, and locks the bank account spinner.
			if (currentMode == 2) {
				findViewById(R.id.agency_bank_pas_tr).setVisibility(View.GONE);
				findViewById(R.id.agency_money_tr).setVisibility(View.GONE);
				findViewById(R.id.agency_remainder_tr).setVisibility(View.GONE);
				transferTypeView.setText("");
				moneyTypeView.setText("");
				stateView.setText("");
				beginDateView.setText("");
				endDateView.setText("");
				stateView.setText("");
				bankAccountSpinner.setEnabled(false);
			} else {
				if (currentMode == 0) {
					transferTypeView.setText("银转证");
					moneyTypeView.setText("人民币");
					stateView.setText("正常");
					bankAccountSpinner.setEnabled(true);
					loadFundAccount();
				} else {
					transferTypeView.setText("");
					moneyTypeView.setText("");
					stateView.setText("");
					beginDateView.setText("");
					endDateView.setText("");
					stateView.setText("");
					bankAccountSpinner.setEnabled(false);
				}
				// Showing all six rows undoes any hiding done by an earlier switch to cancel mode.
				findViewById(R.id.agency_bank_pas_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_begin_date_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_end_date_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_money_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_remainder_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_state_tr).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final TextView getTextView(FieldName name) {
		switch (name) {
		case bankpas:
			return bankPasswordInput;
		case amount:
			return amountInput;
		case enable_balance:
			return enableBalanceView;
		case begindate:
			return beginDateView;
		case enddate:
			return endDateView;
		case moneytype:
			return moneyTypeView;
		case fundaccount:
			return fundAccountView;
		case state:
			return stateView;
		case tranfer:
			return transferTypeView;
		case viewtab:
			return selectedTab;
		}
		return null;
	}

	@Override
	public final Spinner findSpinner(FieldName name) {
		switch (name) {
		case bankno:
			return bankAccountSpinner;
		}
		return null;
	}

	@Override
	public final boolean canSubmit() {
		if (currentMode != 2) {
			if (StringUtils.isEmpty(amountInput.getText().toString())) {
				StringUtils.showToast("预留金额不能为空!");
				return false;
			} else if (!StringUtils.isEmpty(amountInput.getText().toString())
					&& !isValidAmount(amountInput)) {
				StringUtils.showToast("预留金额不合法，请重新输入");
				return false;
			}
			if (StringUtils.isEmpty(bankPasswordInput.getText().toString())) {
				StringUtils.showToast("银行密码不能为空!");
				return false;
			}
		}
		if (StringUtils.isEmpty(fundAccountView.getText().toString())) {
			StringUtils.showToast("资金账号不能为空!");
			return false;
		}
		return super.canSubmit();
	}

	@Override
	public final void onReset() {
		bankPasswordInput.setText("");
		beginDateView.setText("");
		endDateView.setText("");
		amountInput.setText("");
		if (currentMode != 0) {
			fundAccountView.setText("");
			transferTypeView.setText("");
			moneyTypeView.setText("");
			stateView.setText("");
		}
	}

	/**
	 * Builds a tab with no radio indicator. Its tag carries the mode number read by onTabSelected.
	 */
	private RadioButton addTab(String title, Object data, RadioGroup group,
			CompoundButton.OnCheckedChangeListener checkListener) {
		RadioButton tabItem = new RadioButton(getContext());
		tabItem.setButtonDrawable(android.R.color.transparent);
		tabItem.setBackgroundResource(R.drawable.tabs_item_bg);
		tabItem.setTextColor(getResources().getColorStateList(
				R.color.color_list_trade_main_tab));
		tabItem.setGravity(Gravity.CENTER);
		tabItem.setText(title);
		tabItem.setTag(data);
		tabItem.setOnCheckedChangeListener(checkListener);
		if (tabLayoutParams == null) {
			// Width 0 with weight 1 makes the tabs share the group's width equally.
			tabLayoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
			tabLayoutParams.weight = 1f;
		}
		group.addView(tabItem, tabLayoutParams);
		return tabItem;
	}

	@Override
	protected final void onCodeChanged() {
		bankPasswordInput.setText("");
		beginDateView.setText("");
		endDateView.setText("");
		amountInput.setText("");
	}

	final void loadFundAccount() {
		String fundAccount = AppContext.getInstance().getQuoteStore().getCurrentAccount().getFundAccount();
		fundAccountView.setText(fundAccount);
	}
}
