/*
 * List adapter for editable financing rows. Each row shows a stock name and money value from the
 * shared queryResult, an input field joined to the adapter's soft keyboard, and a share amount
 * fetched from the server. Typed text passes through an InputFilterWatcher to AmountInputListener,
 * which records it and posts a delayed message to delayHandler. DelayedSubmitHandler then sends a
 * request built from the row and the setter fields. EntrustResponseHandler stores the reply in
 * amountMap and redraws the list.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;

import java.util.HashMap;

public final class FinanceEditItemAdapter extends AmountEditAdapter {
    /**
     * Holds the share amount for each row position, taken from server replies; an empty string
     * marks a failed query.
     */
    protected HashMap<Integer, String> amountMap = new HashMap();
    String srpKind;
    String exchangeType;
    String funderNo;
    String entrustDate;
    String srpKindCode;
    /**
     * The row of the request most recently sent by delayHandler; DelayedSubmitHandler sets it and
     * EntrustResponseHandler reads it.
     */
    int currentPosition;
    /**
     * DelayedSubmitHandler uses Handler's no-argument constructor, so it runs on the looper of the
     * thread that creates this adapter.
     */
    Handler delayHandler = new DelayedSubmitHandler(this);
    protected Handler responseHandler = new EntrustResponseHandler(this);
    String dateBack;

    public FinanceEditItemAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, so the listeners added below belong only to this
        // new EditText.
        View itemView = View.inflate(this.context, R.layout.winner_trade_edit_rz_item, null);
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.item);
        // The tag carries the row position for itemClickListener.
        linearLayout.setTag(Integer.valueOf(position));
        if (this.itemClickListener != null) {
            linearLayout.setOnClickListener(this.itemClickListener);
        }
        // The soft keyboard is created for the first row and then shared, and every row's field is
        // added to it.
        if (this.keyBoard == null) {
            this.keyBoard = new MySoftKeyBoard(this.activity, 0);
            if (this.scrollView != null) {
                this.keyBoard.setScrollView(this.scrollView);
            }
        }
        EditText editText = (EditText) itemView.findViewById(R.id.trade_option);
        this.keyBoard.addEditText(editText);
        // Saved text is restored before the watcher is attached below, so restoring it does not
        // reach AmountInputListener.
        if (this.inputs.get(Integer.valueOf(position)) != null) {
            editText.setText(this.inputs.get(Integer.valueOf(position)));
        }
        if (this.queryResult != null) {
            this.queryResult.setIndex(position);
            ((TextView) itemView.findViewById(R.id.name)).setText(this.queryResult.getString("stock_name"));
            ((TextView) itemView.findViewById(R.id.money)).setText(this.queryResult.getString(getMoneyKey()));
        }
        TextView textView = (TextView) itemView.findViewById(R.id.amount);
        // The amount and its 股 suffix appear only once a reply has stored a value for this row.
        if (this.amountMap.get(Integer.valueOf(position)) != null) {
            textView.setText(this.amountMap.get(Integer.valueOf(position)) + "股");
        }
        // Focus is requested before the focus listener is set, so this refocus does not reach
        // FinanceFocusListener.
        if (position == this.focusedPosition) {
            editText.requestFocus();
        }
        InputFilterWatcher inputFilterWatcher = new InputFilterWatcher(4, 12);
        inputFilterWatcher.setTextListener(new AmountInputListener(this, position));
        editText.addTextChangedListener(inputFilterWatcher);
        editText.setOnFocusChangeListener(new FinanceFocusListener(this, editText, position));
        return itemView;
    }

    public final void setSrpKind(String srpKind) {
        this.srpKind = srpKind;
    }

    public final void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public final void setFunderNo(String funderNo) {
        this.funderNo = funderNo;
    }

    public final void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public final void setDateBack(String dateBack) {
        this.dateBack = dateBack;
    }

    public final void setSrpKindCode(String srpKindCode) {
        this.srpKindCode = srpKindCode;
    }
}
