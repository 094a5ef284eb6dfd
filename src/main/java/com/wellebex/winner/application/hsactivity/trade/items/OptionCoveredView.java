/*
 * Lays out and validates the entry form for a covered option order. onInit looks up the
 * covered-type spinner, the editable code and amount fields, and the read-only name and
 * available-buy-amount labels. Every other method uses those cached fields, so they assume onInit
 * has already run. Widgets are reached by field through findTextView (captions), getTextView
 * (values) and findSpinner. Editing the code clears the looked-up values through onCodeChanged,
 * and canSubmit checks the two typed fields before deferring to the base checks.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 期权备兑Layout
 *
 */

public class OptionCoveredView extends TradeEntrustMainView
{
    private Spinner coveredTypeSpinner;
    private EditText codeEdit;
    private TextView nameText;
    private TextView availableBuyAmountText;
    private EditText amountEdit;

    public OptionCoveredView(Context context)
    {
        super(context);
    }

    public OptionCoveredView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected final int getLayoutId()
    {
        return R.layout.trade_option_covered_view;
    }

    protected final void onInit()
    {
        coveredTypeSpinner = (Spinner) findViewById(R.id.trade_covered_type);
        codeEdit = (EditText) findViewById(R.id.trade_code);
        nameText = (TextView) findViewById(R.id.trade_name);
        availableBuyAmountText = (TextView) findViewById(R.id.trade_available_buy_amount);
        amountEdit = (EditText) findViewById(R.id.trade_amount);

        // Only the two typed fields are watched; the spinner and the read-only labels are not.
        addTextWatcher(codeEdit, 3);
        addTextWatcher(amountEdit, 4);
    }

    /**
     * Returns the caption view for a field; any field not listed here yields null, with no
     * fallback to the base class.
     */
    public final TextView findTextView(FieldName fieldName)
    {
        TextView textView = null;
        switch (fieldName)
        {
        case covered:
            textView = (TextView) findViewById(R.id.trade_covered_type_label);
            break;
        case code:
            textView = (TextView) findViewById(R.id.trade_code_label);
            break;
        case name:
            textView = (TextView) findViewById(R.id.trade_name_label);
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
     * Covered has no entry because its value lives in the spinner, so it returns null like any
     * other unlisted field.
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
    	if(fieldName == FieldName.covered) {
    		return coveredTypeSpinner;
    	} else {
    		return super.findSpinner(fieldName);
    	}
    }
    
    /**
     * Clears what was derived from the old code; the covered type and the code itself are left as
     * they are.
     */
    protected final void onCodeChanged()
    {
        nameText.setText("");
        availableBuyAmountText.setText("");
        amountEdit.setText("");
    }

    public final void onReset()
    {
        // Unlike onCodeChanged, a reset also returns the covered type to its first entry and
        // empties the code.
        coveredTypeSpinner.setSelection(0);
        codeEdit.setText("");
        nameText.setText("");
        availableBuyAmountText.setText("");
        amountEdit.setText("");
    }

    public final boolean canSubmit()
    {
        // Checks run in the order code, then amount; the first empty one shows its own toast and
        // stops, and only when both are filled does the base validation decide.
        if (TextUtils.isEmpty(getValue(FieldName.code)))
        {
            StringUtils.showToast("证券代码不能为空.");
            return false;
        }
        if (TextUtils.isEmpty(getValue(FieldName.amount)))
        {
            StringUtils.showToast("委托数量不能为空.");
            return false;
        }
        return super.canSubmit();
    }
}
