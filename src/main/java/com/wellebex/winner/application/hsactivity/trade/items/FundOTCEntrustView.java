/*
 * Form for over-the-counter fund purchase or fixed investment, built on TradeEntrustMainView.
 * onInit inflates the layout and binds a label and a value view for each field. Other code looks
 * up labels through findTextView and values through getTextView by FieldName. Code edits go
 * through the base watcher: onCodeChanged clears the fields tied to the old code, and onReset
 * clears them all and requests a refresh. canSubmit requires a non-blank code and a valid amount,
 * and two accessors hand out the purchase-amount tab layouts.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * 场外开放式基金申购、定投
 *
 */
public class FundOTCEntrustView extends TradeEntrustMainView {
	/** 代码 */
	private EditText codeEdit;

	/**
	 * Each value view has a matching label field, and findTextView returns the labels so callers
	 * can rename them.
	 */
	private TextView codeLabel;
	/** 名称 */
	private TextView nameText;

	private TextView nameLabel;
	/** 日期 */
	private TextView dateText;

	private TextView dateLabel;
	/** 收益 */
	private TextView yieldText;

	private TextView yieldLabel;
	/** 可用 */
	private TextView availableText;
	/** 可用_label */
	private TextView availableLabel;
	/** 下单金额 */
	private EditText amountEdit;

	/** 下单金额_label */
	private TextView amountLabel;
	/** 申购金额 */
	private TextView purchaseAmountText;

	/** 申购金额_label */
	private TextView purchaseAmountLabel;

	private TextView prodtaNoText;

	private TextView prodtaNoLabel;

	/* 定投标签 */
	private LinearLayout purchaseAmountTab;
	private LinearLayout firstPurchaseAmountTab;
	private TextView firstPurchaseAmountText;
	private Context context;

	public FundOTCEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FundOTCEntrustView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onInit() {
		// The layout is inflated with this view as root, so the lookups below search this form.
		inflate(getContext(), R.layout.trade_fund_otc_entrust_view, this);

		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		dateLabel = (TextView) findViewById(R.id.trade_date_label);
		yieldLabel = (TextView) findViewById(R.id.trade_yield_label);
		purchaseAmountLabel = (TextView) findViewById(R.id.trade_purchase_amount_label);
		availableLabel = (TextView) findViewById(R.id.trade_available_label);
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);
		prodtaNoLabel = (TextView) findViewById(R.id.prodta_no_label);

		codeEdit = (EditText) findViewById(R.id.trade_code);
		nameText = (TextView) findViewById(R.id.trade_name);
		dateText = (TextView) findViewById(R.id.trade_date);
		yieldText = (TextView) findViewById(R.id.trade_yield);
		purchaseAmountText = (TextView) findViewById(R.id.trade_purchase_amount);
		availableText = (TextView) findViewById(R.id.trade_available);
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		prodtaNoText = (TextView) findViewById(R.id.prodta_no);

		purchaseAmountTab = (LinearLayout) findViewById(R.id.trade_purchase_amount_tab);
		firstPurchaseAmountTab = (LinearLayout) findViewById(R.id.trade_first_purchase_amount_tab);
		firstPurchaseAmountText = (TextView) findViewById(R.id.trade_first_purchase_amount);
		// For this one app type the first-purchase tab is hidden. It is still bound, and
		// getFirstPurchaseAmountTab still returns it.
		if("htzq".equals(AppContext.getInstance().getAppType())){
			firstPurchaseAmountTab.setVisibility(View.GONE);
		}
		
		// Code edits go to the base watcher, while the amount field is registered separately
		// through addEditText.
		addTextWatcher(codeEdit, 3);
		addEditText(amountEdit);

	}

	@Override
	protected final void applyDefaults() {
		// No defaults are set locally. A REFRESH step is sent so the step handling fills the form.
		notifyStep(EntrustActionCodes.REFRESH);
	}

	@Override
	public final TextView findTextView(FieldName fieldName) {
		TextView view = null;
		switch (fieldName) {
		case code: {
			view = codeLabel;
			break;
		}
		case name: {
			view = nameLabel;
			break;
		}
		case date: {
			view = dateLabel;
			break;
		}
		case yield: {
			view = yieldLabel;
			break;
		}
		// available_funds maps to the available label, but available_shares has no case here and
		// returns null.
		case available_funds: {
			view = availableLabel;
			break;
		}
		// mAmountLabel and amount both return the amount label, so either key can rename it.
		case mAmountLabel: {
			view = amountLabel;
			break;
		}
		case purchaseamountlable: {
			view = purchaseAmountLabel;
			break;
		}
		case prodta_no: {
			view = prodtaNoLabel;
			break;
		}

		case amount: {
			view = amountLabel;
			break;
		}
		default:
			// Unlisted names, including firstpurchaseamountlable, return null.
			break;
		}

		return view;
	}

	@Override
	public final TextView getTextView(FieldName fieldName) {
		TextView view = null;
		switch (fieldName) {
		case code: {
			view = codeEdit;
			break;
		}
		case name: {
			view = nameText;
			break;
		}
		case date: {
			view = dateText;
			break;
		}
		case yield: {
			view = yieldText;
			break;
		}
		// Funds and shares both show in the same availableText view.
		case available_shares: {
			view = availableText;
			break;
		}
		case available_funds: {
			view = availableText;
			break;
		}
		case mAmountLabel: {
			view = amountEdit;
			break;
		}
		case purchaseamountlable: {
			view = purchaseAmountText;
			break;
		}
		case prodta_no: {
			view = prodtaNoText;
			break;
		}

		case amount: {
			view = amountEdit;
			break;
		}
		case firstpurchaseamountlable: {
			view = firstPurchaseAmountText;
			break;
		}
		default:
			break;
		}

		return view;
	}

	/**
	 * 当代码改变时，其它字段都要去清空掉数据
	 */
	@Override
	protected final void onCodeChanged() {
		// availableText and firstPurchaseAmountText are left untouched here. onReset clears
		// availableText along with the code.
		nameText.setText("");
		dateText.setText("");
		yieldText.setText("");
		amountEdit.setText("");
		purchaseAmountText.setText("");
		prodtaNoText.setText("");
	}

	@Override
	public final void onReset() {
		codeEdit.setText("");
		nameText.setText("");
		dateText.setText("");
		yieldText.setText("");
		availableText.setText("");
		amountEdit.setText("");
		purchaseAmountText.setText("");
		prodtaNoText.setText("");
		// After clearing, REFRESH asks the step handling to refill the form, as applyDefaults
		// does.
		notifyStep(EntrustActionCodes.REFRESH);
	}

	@Override
	public final boolean canSubmit() {
		boolean isOK = true;
		// The code is trimmed first, so a code of only whitespace counts as blank.
		String code = codeEdit.getText().toString().trim();
		if (StringUtils.isBlank(code)) {
			isOK = false;
			// The code check comes first and shows an alert. The amount is checked only when a
			// code is present, and its toast uses the current amount label text.
			StringUtils.showAlert(getContext(), "产品代码不能为空");
		} else if (!isValidAmount(amountEdit)) {
			isOK = false;
			StringUtils.showToast("请输入正确的" + amountLabel.getText());
		}

		return isOK;
	}

	/**
	 * Returns the purchase-amount tab bound in onInit, for the caller to fill.
	 */
	public final LinearLayout inflateLayout() {
		return this.purchaseAmountTab;
	}

	/**
	 * May return a tab that onInit hid for one app type.
	 */
	public final LinearLayout getFirstPurchaseAmountTab() {
		return this.firstPurchaseAmountTab;

	}

}
