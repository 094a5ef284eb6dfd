/*
 * Lays out and validates the option exercise form: an underlying code, a spinner of contracts,
 * read-only name, funds and buyable-amount labels, and an exercise amount. Typing a code of six or
 * more characters calls notifyStep with codeEntered. applyDefaults adds a defaultsApplied step
 * after the base defaults, so the base class is told both when defaults are in and when a code is
 * ready. The contract spinner starts with an empty adapter and is emptied again when the code
 * becomes too short, and canSubmit rejects the order until a contract is selected.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.trades.R;

/**
 * 期权行权Layout
 *
 */

public class OptionExerciseView extends TradeEntrustMainView
{
    private EditText codeEdit;
    private Spinner contractSpinner;
    private TextView nameText;
    private TextView availableFundsText;
    private TextView availableBuyAmountText;
    private EditText amountEdit;

    public OptionExerciseView(Context context)
    {
        super(context);
    }

    public OptionExerciseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected final int getLayoutId()
    {
        return R.layout.trade_option_exercise_view;
    }

    protected final void onInit()
    {
        codeEdit = (EditText) findViewById(R.id.trade_code);
        contractSpinner = (Spinner) findViewById(R.id.trade_contract);
        nameText = (TextView) findViewById(R.id.trade_name);
        availableFundsText = (TextView) findViewById(R.id.trade_available_funds);
        availableBuyAmountText = (TextView) findViewById(R.id.trade_available_buy_amount);
        amountEdit = (EditText) findViewById(R.id.trade_amount);

        // A raw, empty ArrayAdapter: the spinner has no items, and getSelectedItem returns null
        // until items are added to it.
        contractSpinner.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_item));

        addTextWatcher(codeEdit, 3);
        addTextWatcher(amountEdit, 4);
    }

    public final TextView findTextView(FieldName fieldName)
    {
        TextView textView = null;
        switch (fieldName)
        {
        case code:
            textView = (TextView) findViewById(R.id.trade_code_label);
            break;
        case contract:
            textView = (TextView) findViewById(R.id.trade_contract_label);
            break;
        case name:
            textView = (TextView) findViewById(R.id.trade_name_label);
            break;
        case available_funds:
            textView = (TextView) findViewById(R.id.trade_available_funds_label);
            break;
        case available_buy_amount:
            textView = (TextView) findViewById(R.id.trade_available_buy_amount_label);
            break;
        case amount:
            textView = (TextView) findViewById(R.id.trade_amount_label);
            break;
        }
        return textView;
    }

    /**
     * Contract is absent because its value is the spinner's selection; it and any unlisted field
     * return null.
     */
    public final TextView getTextView(FieldName fieldName)
    {
        TextView textView = null;
        switch (fieldName)
        {
        case code:
            textView = codeEdit;
            break;
        case name:
            textView = nameText;
            break;
        case available_funds:
            textView = availableFundsText;
            break;
        case available_buy_amount:
            textView = availableBuyAmountText;
            break;
        case amount:
            textView = amountEdit;
            break;
        }
        return textView;
    }

    public final Spinner findSpinner(FieldName fieldName)
    {
    	if(fieldName == FieldName.contract) {
    		return contractSpinner;
    	}
    	return super.findSpinner(fieldName);
    }
    
    /**
     * Leaves the contract spinner and available funds untouched; only the name, buyable amount and
     * typed amount are cleared.
     */
    protected final void onCodeChanged()
    {
        nameText.setText("");
        availableBuyAmountText.setText("");
        amountEdit.setText("");
    }

    public final void onReset()
    {
        codeEdit.setText("");
        contractSpinner.setSelection(0);
        nameText.setText("");
        availableBuyAmountText.setText("");
        amountEdit.setText("");
    }

    protected final void onTextChanged(EditText editText, CharSequence charSequence)
    {
        if (editText.getId() == R.id.trade_code)
        {
            // Length is read from codeEdit itself rather than the passed text, and every change at
            // six or more characters notifies again, with no check for a repeated code.
            if (codeEdit.getText().toString().length() >= 6)
            	notifyStep(EntrustActionCodes.codeEntered);
            else
            {
            	// A fresh empty adapter discards the old contract list, so a contract from the
            	// previous code cannot stay selected.
            	contractSpinner.setAdapter(new ArrayAdapter(getContext(),
                        android.R.layout.simple_spinner_item));
                nameText.setText("");
                availableBuyAmountText.setText("");
                amountEdit.setText("");
            }
        }
    }

	@Override
	protected final void applyDefaults() {
		// The base defaults run before the notification, so whatever handles defaultsApplied sees
		// them already set.
		super.applyDefaults();
		this.notifyStep(EntrustActionCodes.defaultsApplied);
	}

	public final boolean canSubmit()
    {
        if (TextUtils.isEmpty(getValue(FieldName.code)))
        {
            StringUtils.showToast("标的证券不能为空.");
            return false;
        }
        
        // An empty adapter gives a null selection, caught here; a selected item whose text is
        // empty is rejected with the same message.
        if (findSpinner(FieldName.contract).getSelectedItem() == null)
        {
            StringUtils.showToast("合约代码不能为空.");
            return false;
        } else {
        	if(TextUtils.isEmpty(findSpinner(FieldName.contract).getSelectedItem().toString())) {
        		StringUtils.showToast("合约代码不能为空.");
        		return false;
        	}
        }
        if (TextUtils.isEmpty(getValue(FieldName.amount)))
        {
            StringUtils.showToast("行权数量不能为空.");
            return false;
        }
        else
        {
            // A non-zero result from ValueChecker.validateAmount is an error code handed to
            // showError; zero means the amount passed.
            int buyAmountError = ValueChecker.validateAmount(getValue(FieldName.amount));
            if (buyAmountError != 0)
            {
                StringUtils.showError(buyAmountError);
                return false;
            }
        }
        // Returns true directly without calling super.canSubmit, so the base checks are never
        // applied to exercise orders.
        return true;
    }
}
