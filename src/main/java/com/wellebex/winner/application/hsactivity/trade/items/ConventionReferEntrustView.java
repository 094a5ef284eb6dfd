/*
 * Entry form with a contract code and an amount, where the contract code is required. canSubmit
 * checks the amount first and the code second, showing one toast for the first problem found.
 * onReset empties both fields.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class ConventionReferEntrustView extends TradeEntrustMainView {

	public ConventionReferEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConventionReferEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void onInit() {
		super.onInit();
		codeEdit = (EditText)this.findViewById(R.id.trade_code);	
		amountEdit = (EditText)this.findViewById(R.id.trade_amount);	
		
		this.addTextWatcher(codeEdit,1);
		this.addTextWatcher(amountEdit,1);
	}

	/**
	 * 获取UI布局
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.convention_refer_entrust_view;
	}

	private EditText codeEdit;
	private EditText amountEdit;
	
	@Override
	public TextView getTextView(FieldName type) {
		switch (type) {			
		case code:
			return codeEdit;
		case amount:
			return amountEdit;
		}
		// Any other field name returns null.
		return null;
	}

	@Override
	public boolean canSubmit() {
		boolean valid = isValidAmount(amountEdit);
		if (!valid) {
			StringUtils.showToast("请输入正确的数量");
		} else {
			// Checked only when the amount is valid, so at most one toast appears; for example, a
			// bad amount with an empty code shows only the amount toast.
			valid = !StringUtils.isEmpty(codeEdit.getText().toString());
			if (!valid) {
				StringUtils.showToast("合约编号不能为空");
			}
		}
		return valid;
	}

	@Override
	public void onReset() {
		super.onReset();
		// Both fields are cleared after the base reset runs.
		codeEdit.setText("");
		amountEdit.setText("");
	}
}
