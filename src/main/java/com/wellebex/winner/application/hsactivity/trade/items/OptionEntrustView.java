/*
 * Lays out the option open/close order form and tracks how far the user has got in it. Typing in
 * the underlying code or contract field drives onTextChanged, which notifies the base class
 * through notifyStep once a value is long enough. The TradeTReportView reports picked codes
 * through an OptionEntrustCallback on this view. setContractCode and setCoveredFlag let outside
 * code fill in the contract and the covered box. previousCode is the only state kept across edits,
 * and canSubmit checks the four typed fields in order before deferring to the base class.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 期权（开仓平仓委托输入布局）
 *
 */

public class OptionEntrustView extends TradeEntrustMainView
{
    private EditText codeEdit;
    private TradeTReportView treportView;
    /**
     * Package-private, unlike the other widgets, so classes in this package can reach the contract
     * field directly.
     */
    EditText contractEdit;
    private TextView nameText;
    private CheckBox coveredCheckBox;
    private Spinner propSpinner;
    private EditText priceEdit;
    private EditText amountEdit;
    
    /**
     * Last full-length code that triggered a lookup; starts empty and is cleared again whenever
     * the code drops below six characters.
     */
    private String previousCode = "";

    public OptionEntrustView(Context context)
    {
        super(context);
    }

    public OptionEntrustView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected final int getLayoutId()
    {
        return R.layout.trade_option_entrust_view;
    }

    protected final void onInit()
    {
        codeEdit = (EditText) findViewById(R.id.trade_code);
        treportView = ((TradeTReportView) findViewById(R.id.trade_treport));
        contractEdit = (EditText) findViewById(R.id.trade_contract);
        nameText = (TextView) findViewById(R.id.trade_name);
        coveredCheckBox = (CheckBox) findViewById(R.id.trade_covered);
        propSpinner = (Spinner) findViewById(R.id.trade_prop);
        priceEdit = (EditText) findViewById(R.id.trade_price);
        amountEdit = (EditText) findViewById(R.id.trade_amount);

        addTextWatcher(codeEdit, 1);
        addTextWatcher(contractEdit, 3);
        addTextWatcher(priceEdit, 10);
        // The amount goes through addEditText rather than addTextWatcher, and onTextChanged has no
        // branch for it either way.
        addEditText(amountEdit);
        
        treportView.setCodeListener(new OptionEntrustCallback(this));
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
        case prop:
            textView = (TextView) findViewById(R.id.trade_prop_label);
            break;
        case price:
            textView = (TextView) findViewById(R.id.trade_price_label);
            break;
        case amount:
            textView = (TextView) findViewById(R.id.trade_amount_label);
            break;
        }
        return textView;
    }

    public final TextView getTextView(FieldName fieldName)
    {
        TextView textView = null;
        switch (fieldName)
        {
        case code:
            textView = codeEdit;
            break;
        case contract:
            textView = contractEdit;
            break;
        case name:
            textView = nameText;
            break;
        case price:
            textView = priceEdit;
            break;
        case amount:
            textView = amountEdit;
            break;
        }
        return textView;
    }

    /**
     * Only prop maps to a spinner; every other field returns null without consulting the base
     * class, unlike findCheckBox and findLayout.
     */
    public final Spinner findSpinner(FieldName fieldName)
    {
        Spinner spinner = null;
        switch (fieldName)
        {
        case prop:
            spinner = propSpinner;
            break;
        }
        return spinner;
    }

    public final CheckBox findCheckBox(FieldName fieldName)
    {
    	if(fieldName == FieldName.covered) {
    		return coveredCheckBox;
    	} else {
    		return super.findCheckBox(fieldName);
    	}
    }

    public final LinearLayout findLayout(FieldName fieldName)
    {
    	if(fieldName == FieldName.treport) {
    		return treportView;
    	} else {
    		return super.findLayout(fieldName);
    	}
    }
    
    /**
     * Clears the fields that depend on the code but leaves the contract text in place.
     */
    protected final void onCodeChanged()
    {
        nameText.setText("");
        coveredCheckBox.setChecked(false);
        propSpinner.setSelection(0);
        priceEdit.setText("");
        amountEdit.setText("");
    }

    public final void onReset()
    {
        codeEdit.setText("");
        nameText.setText("");
        coveredCheckBox.setChecked(false);
        propSpinner.setSelection(0);
        priceEdit.setText("");
        amountEdit.setText("");
    }

    protected final void onTextChanged(EditText editText, CharSequence charSequence)
    {
        int id = editText.getId();
        if (id == R.id.trade_code)
        {
            // 只有代码变成另一个的时候才重新查询
			if (charSequence.length() >= 6) {
				// Example: typing 600000 sends one codeEntered; setting the field to the same six
				// characters again sends nothing, while any different full-length code triggers a
				// new lookup.
				if (!this.previousCode.equals(charSequence.toString())) {
					notifyStep(EntrustActionCodes.codeEntered);
				}
				this.previousCode = charSequence.toString();
			} else {
				// Dropping below six characters forgets the previous code, so re-entering the same
				// code later queries again, and wipes the contract, order fields and report
				// months.
				this.previousCode = "";
				
				contractEdit.setText("");
				amountEdit.setText("");
				priceEdit.setText("");
				nameText.setText("");
				coveredCheckBox.setChecked(false);
	            propSpinner.setSelection(0);
            treportView.resetMonths();
        }
        }
        else if (id == R.id.trade_contract)
        {
            // Unlike the code branch, there is no duplicate check: every change that leaves eight
            // or more characters sends contractEntered again.
            if (charSequence.length() >= 8)
            {
                notifyStep(EntrustActionCodes.contractEntered);
            }
        }
    }

    public final boolean canSubmit()
    {
        if (TextUtils.isEmpty(getValue(FieldName.code)))
        {
            StringUtils.showToast("标的证券不能为空.");
            return false;
        }
        if (TextUtils.isEmpty(getValue(FieldName.contract)))
        {
            StringUtils.showToast("合约代码不能为空.");
            return false;
        }
        if (TextUtils.isEmpty(getValue(FieldName.price)))
        {
            StringUtils.showToast("委托价格不能为空.");
            return false;
        }
        if (TextUtils.isEmpty(getValue(FieldName.amount)))
        {
            StringUtils.showToast("委托数量不能为空.");
            return false;
        }
        
        // 价格不是数值时，只有前两种委托属性才提示格式错误
        try {
			// Parsed only to test the format; the value is discarded.
			Float.valueOf(priceEdit.getText().toString());
		} catch (Exception e) {
			// Spinner positions 0 and 1 require a numeric price; at position 2 or later a
			// non-numeric price is let through to the base checks.
			if (this.propSpinner.getSelectedItemPosition() < 2) {
				StringUtils.showToast("输入的价格格式不正确！");
				return false;
			}
		}
		return super.canSubmit();
    }

	public final void setReportSelectListener(TReportSelectListener listener) {
		treportView.setSelectListener(listener);
	}

	public final void setContractCode(String contractCode) {
		// Null or empty codes are ignored, leaving whatever contract is already typed.
		if (contractCode != null && !contractCode.equals("")) {
			contractEdit.setText(contractCode);
		}
	}
	
	public final void setCoveredFlag(String contractCode) {
		// Only the exact string "2" checks the box and any other value unchecks it; the argument
		// must not be null because equals is called on it.
		if (contractCode.equals("2")) {
			coveredCheckBox.setChecked(true);
		} else {
			coveredCheckBox.setChecked(false);
		}
	}
}
