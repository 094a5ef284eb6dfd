/*
 * A base LinearLayout for ETF order panels. It inflates a shared layout with a shareholder-account
 * spinner, then calls initViews, which subclasses extend to inflate their own rows below it.
 * Spinner items are strings whose account code follows the first '-'. getAccount and
 * isAccountValid read that code, while resolveAccount picks an account for a market and can block
 * in a nested message loop while a chooser dialog is shown. Many EntrustInputView members are
 * no-ops or fixed values. The alias methods at the end map the order screen's method names onto
 * these members.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.view.EntrustInputView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public abstract class TradeETFAbstractView extends LinearLayout implements
		EntrustInputView {
	/**
	 * Stored by setCallback and by setEntrustCallback.
	 */
	NormalEntrustCallback callback;
	/**
	 * Subclasses point this at their "available" text. requestEnableAmount does nothing while it
	 * is null.
	 */
	protected TextView enableView;

	protected Spinner accountSpinner;
	/**
	 * Filled by resolveAccount as the item list of the chooser dialog.
	 */
	String[] accountNames;
	AlertDialog accountDialog;
	/**
	 * Held until setAccountList runs, then used once and cleared.
	 */
	private String pendingAccount;
	boolean accountChosen = false;
	/**
	 * Cached result of resolveAccount. Once set, later calls return it without asking again until
	 * a subclass resets it to null.
	 */
	String selectedAccount = null;
	DialogInterface.OnClickListener dialogClickListener = new ETFDialogSelectListener(this);

	/**
	 * Gives listener classes write access to accountChosen. Always returns true.
	 */
	static boolean markAccountChosen(TradeETFAbstractView view) {
		view.accountChosen = true;
		return true;
	}

	static void reloadAccountAdapter(TradeETFAbstractView view) {
		view.loadAccountAdapter();
	}

	public TradeETFAbstractView(Context context) {
		super(context);
		// initViews runs inside this constructor, before any subclass field initializers. A
		// subclass field set in initViews must therefore have no initializer of its own, or the
		// initializer would overwrite it.
		initLayout(context);
	}

	public TradeETFAbstractView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	// 检查股东账号
	public final boolean isAccountValid() {
		// Fails only when the spinner has no selected item, showing a toast in that case.
		boolean valid = true;
		String account = accountSpinner.getSelectedItem() != null ? accountSpinner
				.getSelectedItem().toString() : null;
		if (account != null) {
			if (account.indexOf("-") > 0
					&& account.length() > account.indexOf("-") + 1) {
				account = account.substring(account.indexOf("-") + 1);
			}
		} else {
			valid = false;
			StringUtils.showToast("股东帐号不允许为空！");
		}
		return valid;

	}

	private void initLayout(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		// The shared layout is inflated first, so views added by subclass initViews appear after
		// the account spinner.
		inflate(context, R.layout.trade_etf_view, this);
		initViews();

	}

	protected void initViews() {
		accountSpinner = (Spinner) findViewById(R.id.account_sp);
		ETFSelectionListener l = new ETFSelectionListener(this);
		accountSpinner.setOnItemSelectedListener(l);
		// May leave the spinner empty until account data arrives.
		loadAccountAdapter();
	}

	@Override
	public final void setPendingAccount(String account) {
		this.pendingAccount = account;
	}

	/**
	 * Replaces the spinner adapter with the market's reversed adapter. When the market has
	 * accounts, a pending account is selected once and then cleared; otherwise the first listed
	 * name is selected. With no accounts, nothing is selected explicitly.
	 */
	public final void setAccountList(String market) {
		ArrayList<String> accounts = TradeAccountHelper.listNames(market);
		ArrayAdapter<CharSequence> adapter = TradeAccountHelper
				.buildReversedAdapter(getContext(), market);
		accountSpinner.setAdapter(adapter);
		if (accounts.size() > 0) {
			if (pendingAccount != null) {
				selectAccountItem(pendingAccount);
				pendingAccount = null;
			} else {
				selectAccountItem(accounts.get(0));
			}
		}
	}

	/**
	 * With one account, that account is taken. With several accounts and choice enabled, a dialog
	 * is shown. With no accounts, or several accounts and choice disabled, the result stays null.
	 * A cached choice always wins.
	 */
	public final String resolveAccount(String market) {
		ArrayList<String> shholderAccts = TradeAccountHelper.listNames(market);
		if (selectedAccount != null) {
			return selectedAccount;
		}
		if (shholderAccts.size() == 1) {
			selectedAccount = shholderAccts.get(0);
		} else if (shholderAccts.size() > 1 && StringUtils.isAccountChoiceEnabled()) {// 显示股东账号选择对话框
			DialogInterface.OnClickListener choice = new ETFPriceChoiceListener(this);
			int itemCount = shholderAccts.size();
			accountNames = new String[itemCount];
			for (int i = 0; i < itemCount; ++i) {
				accountNames[i] = shholderAccts.get(i);
			}
			accountDialog = new AlertDialog.Builder(getContext()).setTitle(
					"请选择股东账号").setInverseBackgroundForced(true)
					.setSingleChoiceItems(accountNames, 0, choice).show();
			try {
				// The call blocks here while the nested loop dispatches events. A RuntimeException
				// leaving the loop is swallowed, and the method then returns whatever
				// selectedAccount holds.
				Looper.loop();// 嵌套消息循环，等待用户选择账号
			} catch (RuntimeException e) {
			}
		}
		return selectedAccount;
	}

	@Override
	public final void setEntrustText(String entrustText) {
	}

	@Override
	public final void setAmountText(String amount) {

	}

	public final void requestEnableAmount() {

		if (enableView != null) {
			// The helper renders the balance reply into enableView, and its callback is what the
			// query receives.
			BalanceDisplayHelper helper = new BalanceDisplayHelper(this);
			helper.display = enableView;
			TradeRequests2.queryMoneyBalance(helper.callback);
		}

	}

	@Override
	public final void onIndexChanged(int index) {

	}

	/**
	 * Picks the first item that contains the account as a substring. For example, searching "12"
	 * matches "1-A12" and also "1-A123", so whichever comes first wins.
	 */
	public final void selectAccountItem(String account) {
		SpinnerAdapter adp = accountSpinner.getAdapter();
		int count = adp.getCount();
		for (int i = 0; i < count; ++i) {
			String item = String.valueOf(adp.getItem(i));
			if (item.contains(account)) {
				accountSpinner.setSelection(i, true);
				break;
			}
		}
	}

	private void loadAccountAdapter() {
		ArrayAdapter<CharSequence> adapter = TradeAccountHelper
				.buildMarketAdapter(getContext());
		// When account data is not ready yet, a load is requested with a callback bound to this
		// view instead of setting an adapter.
		if (adapter == null) {
			TradeAccountHelper.requestLoad(new ETFReloadCallback(this));
		} else {
			accountSpinner.setAdapter(adapter);
		}
	}

	@Override
	public final boolean isSupported() {
		// isStockValid forwards here, so it is always false for ETF views.
		return false;
	}

	@Override
	public final boolean needsConfirm() {
		return false;
	}

	@Override
	public final void setRemark(String str) {

	}

	@Override
	public final void setCallback(NormalEntrustCallback callback) {
		this.callback = callback;
	}

	@Override
	public String getAccount() {
		// Strips the prefix up to the first '-', so "X-A100" gives "A100". A '-' at index 0 or as
		// the last character leaves the text whole.
		String account = accountSpinner.getSelectedItem() != null ? accountSpinner
				.getSelectedItem().toString() : null;
		if (account != null) {
			if (account.indexOf("-") > 0
					&& account.length() > account.indexOf("-") + 1) {
				account = account.substring(account.indexOf("-") + 1);
			}
		}
		return account;
	}

	@Override
	public String getDetailText() {
		return null;
	}

	@Override
	public final String getExtraAccount() {
		return null;
	}

	// The order screen (EntrustActivity) calls its entry view by these names; the ETF views answer
	// them with their own members.
	public final void setEntrustCallback(NormalEntrustCallback listener) { setCallback(listener); }
	public final void setSoftKeyBoard(MySoftKeyBoard softKeyBoard) { bindKeyBoard(softKeyBoard); }
	public final void setStockAccount(String account) { setPendingAccount(account); }
	/**
	 * Both resetInputs and clearInputs go through setInputEnabled; clearInputs always passes
	 * false.
	 */
	public final void resetInputs(boolean all) { setInputEnabled(all); }
	public final void clearInputs() { setInputEnabled(false); }
	public final String getConfirmText() { return getDetailText(); }
	/**
	 * getPrice and getEntrustPrice both return the subclass's getPriceAmount.
	 */
	public final String getPrice() { return getPriceAmount(); }
	public final String getCode() { return getStockCode(); }
	public final String getStockAccount() { return getAccount(); }
	/**
	 * The exchange type comes from the subclass's getOrderCode.
	 */
	public final String getExchangeType() { return getOrderCode(); }
	public final boolean isStockValid() { return isSupported(); }
	/**
	 * setAmountText is empty above, so both amount setters have no effect.
	 */
	public final void setEnableAmount(String amount) { setAmountText(amount); }
	public final void showEnableAmount(String amount) { setAmountText(amount); }
	/**
	 * These setters do nothing, and the getters that return null report no value for these ETF
	 * panels.
	 */
	public final void setPrice(String val) { }
	public final void setStockType(String type) { }
	public final String getEntrustType() { return null; }
	public final void setPriceScale(int scale) { }
	public final String getStockName() { return null; }
	public final String getEntrustProp() { return null; }
	public final void setInputText(String text) { }
	public final void setMaxInputLength(int length) { }
	public final void setAmountLabel(String label) { }
	public final void setDefaultPrice(String price) { }
	public final String getAccountCode() { return getAccount(); }
	public final String getAmount() { return getEntrustAmount(); }
	public final String getEntrustPrice() { return getPriceAmount(); }
	public final String getDate() { return null; }
	public final String getInputText() { return null; }
	public final String getStockPlate() { return null; }
	public final String getUnit() { return null; }
	public final void setAvailableAmount(String amount) { }
	public final void setAvailableLabel(String label) { }
}
