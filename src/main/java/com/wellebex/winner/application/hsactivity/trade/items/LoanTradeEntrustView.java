/*
 * A loan entrust form on TradeEntrustMainView with a code, a name, a rate, a date spinner, a type
 * spinner, an entrust number, an available amount and an amount field. onInit binds the views,
 * attaches text watchers and fills the type spinner with two choices. onItemSelected turns the
 * entrust-number field on or off according to that choice. canSubmit checks the fields this view
 * owns before deferring to the base class. onCodeChanged and onReset clear the fields that depend
 * on the code.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class LoanTradeEntrustView extends TradeEntrustMainView {
    private EditText codeEdit;
    private EditText entrustNoEdit;
    private EditText amountEdit;
    private TextView nameLabel;
    private TextView enableAmountView;
    private TextView ratioView;
    private Spinner dateSpinner;
    private Spinner typeSpinner;

    public LoanTradeEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanTradeEntrustView(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.trade_loan_entrust_view;
    }

    @Override
    protected final void onInit() {
        super.onInit();
        codeEdit = (EditText) findViewById(R.id.trade_code);
        nameLabel = (TextView) findViewById(R.id.trade_name);
        dateSpinner = (Spinner) findViewById(R.id.trade_date);
        ratioView = (TextView) findViewById(R.id.trade_rate);
        typeSpinner = (Spinner) findViewById(R.id.trade_type);
        entrustNoEdit = (EditText) findViewById(R.id.trade_no);
        enableAmountView = (TextView) findViewById(R.id.trade_available);
        amountEdit = (EditText) findViewById(R.id.trade_amount);

        // The code and entrust-number fields get watcher argument 3, while the amount field gets
        // 1.
        addTextWatcher(codeEdit, 3);
        addTextWatcher(entrustNoEdit, 3);
        addTextWatcher(amountEdit, 1);
        // The listener is attached before the adapter, so selections made once the adapter is set
        // reach onItemSelected.
        setSpinnerListener(typeSpinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy,
                new String[]{"意向委托", "确定委托"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
    }

    @Override
    public final TextView getTextView(FieldName fieldName) {
        // The name, rate and available-amount labels are reachable here too, so callers can fill
        // them; unknown names return null.
        TextView view = null;
        switch (fieldName) {
            case code:
                view = codeEdit;
                break;
            case name:
                view = nameLabel;
                break;
            case rate:
                view = ratioView;
                break;
            case amount:
                view = amountEdit;
                break;
            case entrustno:
                view = entrustNoEdit;
                break;
            case enableamount:
                view = enableAmountView;
                break;
        }
        return view;
    }


    @Override
    public final Spinner findSpinner(FieldName fieldName) {
        // Unknown names return null.
        Spinner spinner = null;
        switch (fieldName) {
            case date:
                spinner = dateSpinner;
                break;
            case type:
                spinner = typeSpinner;
                break;
        }
        return spinner;
    }

    @Override
    protected final void onItemSelected(AdapterView<?> spinner, int position) {
        super.onItemSelected(spinner, position);
        // Matching by view id limits the enabling logic to the type spinner; selections on the
        // date spinner only reach the base handler.
        if (spinner.getId() == findSpinner(FieldName.type).getId()) {
            // For example, choosing position 0 (intent) disables the entrust-number field, and
            // position 1 (confirmed) enables it; other positions leave it unchanged.
            if (position == 0) {
                entrustNoEdit.setEnabled(false);
            } else if (1 == position) {
                entrustNoEdit.setEnabled(true);
            }
        }
    }

    @Override
    public final boolean canSubmit() {
        // An entrust number is required only for a confirmed entrust (position 1), so an intent
        // entrust with an empty number can pass.
        if (typeSpinner.getSelectedItemPosition() == 1 && StringUtils.isEmpty(entrustNoEdit.getText().toString())) {
            StringUtils.showToast("约定号不能为空");
            return false;
        }
        if (StringUtils.isEmpty(amountEdit.getText().toString())) {
            StringUtils.showToast("委托数量不能为空");
            return false;
        }
        // Returns the base class's own check only after both local checks pass.
        return super.canSubmit();
    }

    @Override
    protected final void onCodeChanged() {
        // Clears every value tied to the previous code so that no stale name, rate, number or
        // amount stays visible.
        super.onCodeChanged();
        nameLabel.setText("");
        ratioView.setText("");
        entrustNoEdit.setText("");
        enableAmountView.setText("");
        amountEdit.setText("");
    }

    @Override
    public final void onReset() {
        // Also empties the code, which onCodeChanged leaves untouched.
        super.onReset();
        codeEdit.setText("");
        nameLabel.setText("");
        ratioView.setText("");
        entrustNoEdit.setText("");
        enableAmountView.setText("");
        amountEdit.setText("");
    }
}
