/*
 * Builds the cash order screen, made up of a fund account, the amount available to commit and the
 * amount to commit. The page reaches these three boxes by field name through getTextView.
 * Submission requires a valid amount in the commit box, and reset clears that box.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 深圳保金回购现金委托
 */
public class CashOrderEntrustView extends TradeEntrustMainView {

	private EditText fundAccount;

	private EditText enableMoney;

	private EditText entrustBalance;

	public CashOrderEntrustView(Context context) {
		super(context);
	}

	public CashOrderEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onInit() {
		super.onInit();
		fundAccount = (EditText) findViewById(R.id.fundaccount);
		enableMoney = (EditText) findViewById(R.id.enableMoney);
		entrustBalance = (EditText) findViewById(R.id.entrustbalance);
		addEditText(entrustBalance);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.cash_order_view;
	}

	@Override
	public final TextView getTextView(FieldName field) {
		// Only enable_balance, balance and fundaccount resolve to a widget. Any other field gives
		// null instead of going to the parent lookup.
		EditText editText = null;
		if (FieldName.enable_balance == field) { // 可委托金额
			editText = enableMoney;
		} else if (FieldName.balance == field) { // 委托金额
			editText = entrustBalance;
		} else if (FieldName.fundaccount == field) { // 资金账户
			editText = fundAccount;
		}
		return editText;
	}

	@Override
    public final boolean canSubmit() {
        // The amount is checked before the parent's own checks, so an invalid amount stops
        // submission with this toast.
        if (!isValidAmount(entrustBalance)) {
            StringUtils.showToast("委托金额错误，请检查");
            return false;
        }
        return super.canSubmit();
    }

	@Override
	public final void onReset() {
		super.onReset();
		entrustBalance.setText("");
	}
}
