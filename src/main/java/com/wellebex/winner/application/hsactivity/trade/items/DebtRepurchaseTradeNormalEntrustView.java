/*
 * Adapts the normal entrust form to a debt repurchase trade. It inflates its own layout, hides the
 * price row, always passes the price check, and adds a money text view. When a stock is picked it
 * sends an AssetBalance query. A reply with status 405 carries the enable balance, which is posted
 * back through networkCallback in a DebtSetTextTask.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class DebtRepurchaseTradeNormalEntrustView extends TradeNormalEntrustView {

    /**
     * Meant for the balance from the asset query; every reset clears it.
     */
    TextView moneyText;

    public DebtRepurchaseTradeNormalEntrustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DebtRepurchaseTradeNormalEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DebtRepurchaseTradeNormalEntrustView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {

        // The layout is inflated with this view as root before initViews, so the findViewById
        // calls there resolve in it.
        inflate(context, R.layout.trade_debt_repurchase_entrust_view, this);
        initViews();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        moneyText = (TextView) findViewById(R.id.money_tv);
        findViewById(R.id.priceRow).setVisibility(View.GONE);
    }

    @Override
    public final boolean checkPrice() {
        // The price row is hidden, so there is no price to check.
        return true;
    }

    @Override
    public final void resetView(boolean all) {
        super.resetView(all);
        moneyText.setText("");
    }

    /*
     * 选择证券后查询可用资金。
     */
    @Override
    protected final void onStockSelected() {
        super.onStockSelected();
        AssetBalance newRequest = new AssetBalance();
        newRequest.setMoneyType("0");
        // The request is sent without forcing, and its reply comes back to onOtherResult through
        // networkCallback.
        TradeRequests2.sendCommandNoForce(newRequest, networkCallback);
    }

    @Override
    protected final void onOtherResult(ProtocolMessage response) {
        // Responses with any other status are ignored here.
        if (response.getStatus() == 405) {
            AssetBalance ab = new AssetBalance(response.getPayload());
            String money = ab.getEnableBalance();
            networkCallback.post(new DebtSetTextTask(this, money));
        }
    }
}
