/*
 * An entrust form on TradeEntrustMainView with a contract code, an amount, the counterparty's
 * contract number and a flag checkbox. onInit binds the views and attaches text watchers and a
 * focus listener to the code field. getTextView and findCheckBox expose these widgets by
 * FieldName. canSubmit validates the three text fields in order, and onReset empties them and
 * clears the flag.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class LoanReferEntrustView extends TradeEntrustMainView {
    private EditText codeEdit;
    private EditText amountEdit;
    private EditText oppnoEdit;
    private CheckBox flagCheck;

    public LoanReferEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanReferEntrustView(Context context) {
        super(context);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        codeEdit = (EditText) findViewById(R.id.trade_code);
        amountEdit = (EditText) findViewById(R.id.trade_amount);
        oppnoEdit = (EditText) findViewById(R.id.trade_oppno);
        flagCheck = (CheckBox) findViewById(R.id.trade_flag);

        // All three text fields get the same watcher argument, 1.
        addTextWatcher(codeEdit, 1);
        addTextWatcher(amountEdit, 1);
        addTextWatcher(oppnoEdit, 1);

        // LoanReferEntrustFocusListener receives this view, so it can reach the other fields when
        // the code field gains or loses focus.
        codeEdit.setOnFocusChangeListener(new LoanReferEntrustFocusListener(this));
    }

    @Override
    final protected int getLayoutId() {
        return R.layout.loan_refer_entrust_view;
    }


    @Override
    public final TextView getTextView(FieldName fieldName) {
        // Names other than code, amount and oppno return null.
        TextView view = null;
        switch (fieldName) {
            case code:
                view = codeEdit;
                break;
            case amount:
                view = amountEdit;
                break;
            case oppno:
                view = oppnoEdit;
                break;
        }
        return view;
    }

    @Override
    public final CheckBox findCheckBox(FieldName fieldName) {
        // Only flag maps to a checkbox; other names return null.
        CheckBox checkBox = null;
        switch (fieldName) {
            case flag:
                checkBox = flagCheck;
                break;
        }
        return checkBox;
    }

    @Override
    public final boolean canSubmit() {
        // The checks stop at the first failure, showing one toast for it: empty code, an amount
        // rejected by isValidAmount, or an empty counterparty contract number.
        if (StringUtils.isEmpty(codeEdit.getText().toString())) {
            StringUtils.showToast("合约编号不能为空");
            return false;
        }
        if (!isValidAmount(amountEdit)) {
            StringUtils.showToast("请输入正确的数量");
            return false;
        }
        if (StringUtils.isEmpty(oppnoEdit.getText().toString())) {
            StringUtils.showToast("对手方证金合约编号不能为空");
            return false;
        }
        return true;
    }

    @Override
    public final void onReset() {
        super.onReset();
        codeEdit.setText("");
        amountEdit.setText("");
        oppnoEdit.setText("");
        // Unchecking the flag makes the reset form match a fresh one.
        flagCheck.setChecked(false);
    }
}
