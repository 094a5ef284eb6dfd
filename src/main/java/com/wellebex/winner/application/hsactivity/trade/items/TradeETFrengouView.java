/*
 * An ETF subscription-by-amount panel with one linked code group and a money box. The box's text
 * is the price amount, while the entrust amount is fixed at "1". Because enableView is pointed at
 * the available-price text, the base requestEnableAmount fills it with the money balance. The
 * account comes from the base spinner parsing, with no chooser dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.trades.R;

public class TradeETFrengouView extends TradeETFAbstractView {
    /**
     * Neither order is assigned in this class. getOrderCode and getEntrustNo prefer stockOrder and
     * fall back to sellOrder.
     */
    StockQueryRequest stockOrder;
    StockInfoRequest sellOrder;
    TextView enablePriceView;
    EditText priceAmountEdit;
    private LinkageViewGroup stockLinkage;

    public TradeETFrengouView(Context context) {
        super(context);
    }

    public TradeETFrengouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        inflate(getContext(), R.layout.etf_shengou_view, this);
        this.enablePriceView = (TextView) findViewById(R.id.enable_price);
        this.priceAmountEdit = (EditText) findViewById(R.id.price_amount);
        this.stockLinkage = (LinkageViewGroup) findViewById(R.id.LinkedGroup);
        this.stockLinkage.setCodeLabelText("认购代码");
        this.stockLinkage.setNameLabelText("股票名称");
        ((TextView) findViewById(R.id.rengou_price)).setText("认购金额");
        // Gives requestEnableAmount a target for the balance.
        this.enableView = this.enablePriceView;
        this.stockLinkage.setCodeSelectListener(new RengouCallback(this));
    }

    @Override
    public final void setStockCode(String code) {
        this.stockLinkage.setCode(code);
    }

    @Override
    public final String getOrderCode() {
        return this.stockOrder != null ? this.stockOrder.getExchangeType() : this.sellOrder != null ? this.sellOrder.getExchangeType() : null;
    }

    @Override
    public final void setHoldingCode(String code) {
    }

    @Override
    public final void bindKeyBoard(MySoftKeyBoard keyBoard) {
        keyBoard.bindEditText(this.priceAmountEdit);
        keyBoard.bindEditText(this.stockLinkage.getCodeEdit());
    }

    @Override
    public final void setInputEnabled(boolean enabled) {
        // Leaves the available-price text and any cached account untouched.
        this.stockLinkage.clearFields(enabled);
        this.priceAmountEdit.setText("");
    }

    @Override
    public final boolean isInputValid() {
        boolean valid = true;
        if (!isAccountValid()) {
            valid = false;
        } else {
            String priceStr = this.priceAmountEdit.getText().toString();
            int res = ValueChecker.validateAmount(priceStr);
            if (res != 0) {
                StringUtils.showToastById(res);
                valid = false;
            }
            // The code group is checked only after the amount has passed.
            if (!(valid && this.stockLinkage.validateInput())) {
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public final String getEntrustNo() {
        return this.stockOrder != null ? this.stockOrder.getEntrustNo() : this.sellOrder != null ? this.sellOrder.getEntrustNo() : null;
    }

    @Override
    public final String getStockCode() {
        return this.stockLinkage.getCode();
    }

    @Override
    public final String getPriceAmount() {
        String priStr = this.priceAmountEdit.getText().toString();
        // Empty or blank text becomes "0", so the detail text never shows an empty amount.
        return StringUtils.isBlank(priStr) ? "0" : priStr;
    }

    @Override
    public final String getEntrustAmount() {
        // The quantity is always one unit; the money goes through getPriceAmount.
        return "1";
    }

    @Override
    public final void setNote(String remark) {
    }

    @Override
    public final String getDetailText() {
        String contentStr = "股票代码：" + this.stockLinkage.getCode();
        contentStr = contentStr + "\n股票名称:" + this.stockLinkage.getNameText();
        // Uses the base spinner parsing, since this class does not override getAccount.
        contentStr = contentStr + "\n股东账号:" + getAccount();
        return contentStr + "\n认购金额:" + getPriceAmount();
    }
}
