/*
 * An entrust form on TradeEntrustMainView with a contract code field, a date field and a reason
 * spinner. onInit binds these views from the layout named by getLayoutId. getTextView and
 * findSpinner let callers reach each field by FieldName. canSubmit blocks an empty code. onReset
 * clears the code and fills the date with today.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class LoanAheadReturnEntrustView extends TradeEntrustMainView {
    private EditText codeEdit;
    private EditText dateEdit;
    private Spinner reasonSpinner;

    public LoanAheadReturnEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanAheadReturnEntrustView(Context context) {
        super(context);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        codeEdit = (EditText) this.findViewById(R.id.trade_code);
        dateEdit = (EditText) this.findViewById(R.id.trade_date);
        reasonSpinner = (Spinner) this.findViewById(R.id.trade_reason);

        addTextWatcher(this.codeEdit, 1);

        // With TYPE_NULL the field takes no keyboard input; its text is set in code, as onReset
        // does.
        this.dateEdit.setInputType(InputType.TYPE_NULL);

        // The four fixed reasons are judicial freeze, tender offer, shareholder meeting and other;
        // spinner positions 0 to 3 follow this order.
        ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_mktbuy, new String[]{"司法冻结",
                "要约收购", "召开股东大会", "其它原因"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(adapter);

        // Focus changes on the code field are handled by LoanAheadFocusListener, which receives
        // this view.
        codeEdit.setOnFocusChangeListener(new LoanAheadFocusListener(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.loan_return_entrust_view;
    }

    @Override
    public final TextView getTextView(FieldName fieldName) {
        // Any FieldName other than code or date returns null.
        TextView view = null;
        switch (fieldName) {
            case code:
                view = codeEdit;
                break;
            case date:
                view = dateEdit;
                break;
        }
        return view;
    }

    @Override
    public final Spinner findSpinner(FieldName fieldName) {
        // Only reason maps to a spinner; every other name returns null.
        Spinner spinner = null;
        switch (fieldName) {
            case reason:
                spinner = reasonSpinner;
                break;
        }
        return spinner;
    }

    @Override
    public final boolean canSubmit() {
        // Shows "contract number cannot be empty" and refuses submission.
        if (StringUtils.isEmpty(codeEdit.getText().toString())) {
            StringUtils.showToast("合约编号不能为空");
            return false;
        }
        return true;
    }

    @Override
    public final void onReset() {
        super.onReset();
        codeEdit.setText("");
        // Today's date is taken from Calendar.getInstance and formatted by StringUtils.formatDate.
        dateEdit.setText(StringUtils.formatDate(Calendar.getInstance()));
    }
}
