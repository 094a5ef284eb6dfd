/*
 * A variant of TradeSpecialPropEntrustView that inflates its own layout and adds views for
 * available money, a label, a ratio and two price step buttons. init inflates the layout, then
 * runs initViews, which binds the base views first and then this class's views. The public setters
 * write straight into those views.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

public class NeeqTradeSpecialPropEntrustView extends TradeSpecialPropEntrustView {
    private TextView enableMoneyView;
    private TextView enableLabel2;
    private ImageButton reduceButton;
    private ImageButton addButton;
    private TextView ratioView;

    public NeeqTradeSpecialPropEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NeeqTradeSpecialPropEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeeqTradeSpecialPropEntrustView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context) {
        inflate(context, R.layout.neeq_trade_special_prop_entrust_layout, this);
        // initViews needs the inflated layout, so the inflate call must come first.
        this.initViews();
        // Sets the inherited enableLabel field, which is separate from the enableLabel2 TextView
        // bound below.
        enableLabel = "--";
    }

    @Override
    protected final void initViews() {
        // The base views are bound first, and the add and reduce listeners are then given this
        // view.
        super.initViews();
        enableMoneyView = (TextView) findViewById(R.id.enable_money);
        enableLabel2 = (TextView) findViewById(R.id.enable_label);
        reduceButton = (ImageButton) findViewById(R.id.numberreduce_bt);
        addButton = (ImageButton) findViewById(R.id.numberadd_bt);
        ratioView = (TextView) findViewById(R.id.ratio);

        // The add and reduce buttons get listeners that receive this view, so they can change its
        // entrust price.
        addButton.setOnClickListener(new IncreaseEntrustPriceListener(this));
        reduceButton.setOnClickListener(new DecreaseEntrustPriceListener(this));
    }

    public final void setEnableMoney(String money) {
        this.enableMoneyView.setText(money);
    }

    public final void setEnableLabel(String label) {
        // Writes the TextView bound to R.id.enable_label, not the inherited enableLabel string.
        this.enableLabel2.setText(label);
    }

    public final void setRatio(String ratio) {
        this.ratioView.setText(ratio);
    }

    public final void setPriceText(String price) {
        // Writes the inherited priceEdit field.
        this.priceEdit.setText(price);
    }
}
