/*
 * Order screen that builds an EntrustAmountRequest from the TradeETFshengouView's exchange type,
 * account, stock code, amount and price, and submits it through the ETFMainActivity confirm flow.
 * Replies are decoded as the same type. A non-empty code other than "0" shows the server error or
 * a default. Anything else shows success, with the entrust number when present, then resets,
 * requeries holdings and refreshes.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.EntrustAmountRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshengouView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 申购
 * 
 */
public class ShenGouActivity extends ETFMainActivity {
    TradeETFshengouView shengouView;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stock_shengou_activity);
        super.onWellebexCreate(savedInstanceState);
        directionText = "申购";
        priceCheckEnabled = false;
        shengouView = (TradeETFshengouView) entrustView;
    }

    @Override
    public final ResponsePacket buildPacket() {EntrustAmountRequest m = new EntrustAmountRequest();
        m.setExchangeType(shengouView.getOrderCode());
        m.setStockAccount(shengouView.getAccount());
        m.setStockCode(shengouView.getStockCode());
        m.setEntrustAmount(shengouView.getEntrustAmount());
        m.setEntrustPrice(shengouView.getPriceAmount());
        return m;
    }

    @Override
    protected final boolean handleOtherResponse(ProtocolMessage msg) {
        dismissProgressDialog();
        EntrustAmountRequest ropRequest = new EntrustAmountRequest(msg.getPayload());

        String message = null;
        // Example: return code "0" or an empty code takes the success branch; code "-1" with empty
        // error info shows "委托失败！".
        if (!StringUtils.isEmpty((CharSequence) ropRequest.getReturnCode())
                && !"0".equals(ropRequest.getReturnCode())) {
            message = !StringUtils.isEmpty((CharSequence) ropRequest.getErrorInfo()) ? ropRequest
                    .getErrorInfo() : "委托失败！";
        } else {
            message = "委托提交成功！";
            if (!StringUtils.isEmpty((CharSequence) getEntrustNo(msg))) {
                message = "委托提交成功！ 委托号：" + getEntrustNo(msg);
            }

            reset();
            refreshData();
            onRefresh();
        }

        showMessage(message);
        setProgressVisible(true);
        return super.handleOtherResponse(msg);
    }
}
