/*
 * Builds the quoted-repurchase order screen: a shareholder account, a product chosen from a
 * spinner, the product's read-only details, and the amount to commit. Accounts come from the same
 * session key as the agreement screen. Selecting a product is handled by
 * BjhgBuyItemSelectedListener. The page reaches every widget through findSpinner and getTextView
 * by field name. The amount box is cleared on reset and whenever the product code changes.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.List;

/**
 * 深圳保金回购 报价回购申报
 */
public class BjhgBuyEntrustView extends TradeEntrustMainView {

	private Spinner accountSpinner;

	private Spinner productSpinner;

	private TextView productCode;

	private TextView entrustUnit;

	private TextView limitUnit;

	private TextView deadlineRate;

	private TextView aheadRate;

	private TextView usableMoney;

	private EditText amountMoney;

	private TextView deadline;

	public BjhgBuyEntrustView(Context context) {
		super(context);
	}

	public BjhgBuyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.bjhg_buy_entrust_view;
	}

	@Override
	protected final void onInit() {
		super.onInit();

		accountSpinner = (Spinner) findViewById(R.id.bjhg_shareholder_sp);
		productSpinner = (Spinner) findViewById(R.id.bjhg_pinzhong_name_sp);
		productCode = (TextView) findViewById(R.id.bjhg_pinzhong_code_tv);
		entrustUnit = (TextView) findViewById(R.id.bjhg_trade_unit_tv);
		deadline = (TextView) findViewById(R.id.bjhg_deadline_tv);
		limitUnit = (TextView) findViewById(R.id.bjhg_limit_tv);
		deadlineRate = (TextView) findViewById(R.id.bjhg_deadline_rate_tv);
		aheadRate = (TextView) findViewById(R.id.bjhg_ahead_rate_tv);
		usableMoney = (TextView) findViewById(R.id.bjhg_usable_money_tv);
		amountMoney = (EditText) findViewById(R.id.bjhg_amouunt_money_tv);

		// The same account source as the agreement screen. A missing key "2" leaves the spinner
		// empty.
		List<String> list = (List) AppContext.getInstance().getQuoteStore().getTradeSession().getValuesByKey().get("2");
		String[] array = new String[list == null ? 0 : list.size()];
		for (int i = 0 ; i < array.length ; i++) {
			array[i] = list.get(i);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, array);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(adapter);

		// Registers the amount box with the parent view so that it takes part in the base handling
		// of editable inputs.
		addEditText(amountMoney);
		productSpinner.setOnItemSelectedListener(new BjhgBuyItemSelectedListener(this));
	}

	@Override
	public final Spinner findSpinner(FieldName field) {
		if (FieldName.name == field) {
			return productSpinner;
		} else if (FieldName.stockaccount == field) {
			return accountSpinner;
		}
		return super.findSpinner(field);
	}

	/**
	 * Maps each field name to its widget. rate_row maps to the early-repurchase rate and rate maps
	 * to the maturity rate, so the names do not mirror the widget roles one to one.
	 */
	@Override
	public final TextView getTextView(FieldName field) {
		if (FieldName.amount == field) {
			return amountMoney;
		} else if (FieldName.code == field) {
			return productCode;
		} else if (FieldName.available_funds == field) {
			return usableMoney;
		} else if (FieldName.rate == field) {
			return deadlineRate;
		} else if (FieldName.rate_row == field) {
			return aheadRate;
		} else if (FieldName.date == field) {
			return deadline;
		} else if (FieldName.limitunit == field) {
			return limitUnit;
		} else if (FieldName.entrustunit == field) {
			return entrustUnit;
		}
		return super.getTextView(field);
	}

    @Override
    public final boolean canSubmit() {
        // Product code is checked before amount, so only the first failing check shows a toast.
        // Every failure then falls through to return false, and only a request that passes both
        // reaches the parent's checks.
        if (StringUtils.isEmpty(productCode.getText().toString())) {
            StringUtils.showToast("产品代码不能为空");
        } else if (!isValidAmount(amountMoney)) {
            StringUtils.showToast("回购金额错误，请检查");
        } else {
            return super.canSubmit();
        }
        return false;
    }

	@Override
	public final void onReset() {
		super.onReset();
		amountMoney.setText("");
	}

	@Override
	protected final void onCodeChanged() {
		super.onCodeChanged();
		// An amount typed for the previous product would otherwise be submitted against the new
		// code.
		amountMoney.setText("");
	}

}
