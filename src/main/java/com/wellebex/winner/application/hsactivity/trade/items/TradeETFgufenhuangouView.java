/*
 * An ETF swap panel with two linked code groups, one for the subscription code and one for the
 * stock code, sharing a single amount box. The box serves as both price and quantity. getAccount
 * resolves the shareholder account through the base chooser using sellOrder's exchange type, so it
 * returns null until sellOrder is set. Validation checks the account, then the amount, then both
 * code groups. getDetailText builds the confirmation text from the same values.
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

public class TradeETFgufenhuangouView extends TradeETFAbstractView {
    /**
     * None of the order fields is assigned in this class. They are only read by getEntrustNo,
     * getOrderCode, getOrderId and getAccount.
     */
    StockQueryRequest stockOrder;
    StockInfoRequest buyOrder;
    TextView enableNumView;
    EditText priceAmountEdit;
    private LinkageViewGroup stockLinkage;
    StockQueryRequest sellOrder;
    private OfflineLinkageViewGroup subscribeLinkage;

    public TradeETFgufenhuangouView(Context context) {
        super(context);
    }

    @Override
    public final String getAccount() {
        // Overrides the spinner-based account with resolveAccount, which may open the chooser
        // dialog on the first call and returns the cached choice afterwards.
        return this.sellOrder != null ? resolveAccount(this.sellOrder.getExchangeType()) : null;
    }

    /**
     * Same '-' parsing as the base getAccount, reading the spinner directly and never opening a
     * dialog.
     */
    public final String getSelectedAccount() {
        String account = this.accountSpinner.getSelectedItem() != null ? this.accountSpinner.getSelectedItem().toString() : null;
        if (account == null) {
            return account;
        }
        if (account.indexOf("-") <= 0 || account.length() <= account.indexOf("-") + 1) {
            return account;
        }
        return account.substring(account.indexOf("-") + 1);
    }

    public TradeETFgufenhuangouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Added after the base layout, so these rows follow the account spinner.
        inflate(getContext(), R.layout.etf_gufenhuangou_view, this);
        this.enableNumView = (TextView) findViewById(R.id.enable_num);
        this.priceAmountEdit = (EditText) findViewById(R.id.price_amount);

        subscribeLinkage = (OfflineLinkageViewGroup) findViewById(R.id.rengouLinkedGroup);
        subscribeLinkage.setCodeLabelText("认购代码");
        subscribeLinkage.setNameLabelText("认购名称");

        // 股票代码联动组
        stockLinkage = (LinkageViewGroup) findViewById(R.id.stockLinkedGroup);
        stockLinkage.setCodeLabelText("股票代码");
        stockLinkage.setNameLabelText("股票名称");
        stockLinkage.setCodeSelectListener(new GufenhuangouCallback(this));
        // The subscription group gets an offline listener, while only the stock group gets a
        // code-select listener.
        subscribeLinkage.setOfflineListener(new GufenhuangouRefreshCallback(this));
    }

    @Override
    public final void setStockCode(String code) {
        this.stockLinkage.setCode(code);
    }

    @Override
    public final String getOrderCode() {
        // Unlike getOrderId, this reads only sellOrder.
        return this.sellOrder != null ? this.sellOrder.getExchangeType() : null;
    }

    @Override
    public final void setHoldingCode(String code) {
    }

    @Override
    public final void bindKeyBoard(MySoftKeyBoard keyBoard) {
        // All three edit boxes share the one soft keyboard.
        keyBoard.bindEditText(priceAmountEdit);
        keyBoard.bindEditText(stockLinkage.getCodeEdit());
        keyBoard.bindEditText(subscribeLinkage.getCodeEdit());
    }

    @Override
    public final void setInputEnabled(boolean enabled) {
        // Clears only the stock group and the amount; enableSubscribe clears the subscription
        // group. Resetting selectedAccount makes the next resolveAccount choose again.
        stockLinkage.clearFields(enabled);
        priceAmountEdit.setText("");
        selectedAccount = null;

    }

    public final void enableSubscribe(){
        subscribeLinkage.clearFields(true);
    }

    @Override
    public final boolean isInputValid() {
        boolean valid = true;
        if (!isAccountValid()) {
            valid = false;
        } else {
            String priceStr = this.priceAmountEdit.getText().toString();
            // A nonzero result is a string resource id, shown as the toast text.
            int res = ValueChecker.validateAmount(priceStr);
            if (res != 0) {
                StringUtils.showToastById(res);
                valid = false;
            }
            // Short-circuiting skips both groups once the amount has failed, and checks the
            // subscription group only after the stock group passes.
            if (!(valid && stockLinkage.validateInput() && subscribeLinkage.validateInput())) {
              valid = false;
            }
        }
        return valid;
    }

    @Override
    public final String getEntrustNo() {
        // Prefers stockOrder, then buyOrder, and gives null when both are unset.
        return this.stockOrder != null ? this.stockOrder.getEntrustNo() : this.buyOrder != null ? this.buyOrder.getEntrustNo() : null;
    }

    @Override
    public final String getStockCode() {
        return subscribeLinkage.getCode();
    }

    public final String getLinkedStockCode() {
        return stockLinkage.getCode();
    }

    @Override
    public final String getPriceAmount() {
        return this.priceAmountEdit.getText().toString();
    }

    @Override
    public final String getEntrustAmount() {
        // Returns the same box as getPriceAmount.
        return this.priceAmountEdit.getText().toString();
    }

    @Override
    public final void setNote(String remark) {
    }

    @Override
    public final String getDetailText() {
        StringBuilder contentdata = new StringBuilder();
        // The first getAccount call caches the chosen account, so the later line shows the same
        // value.
        contentdata.append("股东账户:" + getAccount());
        contentdata.append("\n认购代码:" + subscribeLinkage.getCode());
        contentdata.append("\n认购名称:" + subscribeLinkage.getNameText());
        contentdata.append("\n股票代码：" + stockLinkage.getCode());
        contentdata.append("\n股票名称:" + stockLinkage.getNameText());
        // When the chooser setting is off, the account appears a second time under another label.
        if (!StringUtils.isAccountChoiceEnabled()) {
            contentdata.append("\n股东账号:" + getAccount());
        }
        contentdata.append("\n换购数量:" + getEntrustAmount());
        return contentdata.toString();
    }

    /**
     * Unlike getOrderCode, this reads stockOrder and buyOrder rather than sellOrder.
     */
    public final String getOrderId() {
        // Falls through to buyOrder when stockOrder is null, and to null when both are null.
        return this.stockOrder != null ? this.stockOrder.getExchangeType() : this.buyOrder != null ? this.buyOrder.getExchangeType() : null;
    }
}
