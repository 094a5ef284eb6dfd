/*
 * Entrust screen built on ETFMainActivity, with direction text "赎回" and price checking turned off.
 * buildPacket fills an EntrustSubmitRequest with the exchange type (from getOrderCode), account,
 * stock code and amount taken from the screen's TradeETFshuhuiView. handleOtherResponse parses the
 * reply payload into the same request type to report the outcome.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.EntrustSubmitRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshuhuiView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class ShuHuiActivity extends ETFMainActivity {

    TradeETFshuhuiView tradeView;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        // The layout is set before the parent's onWellebexCreate runs, and tradeView is read from
        // entrustView only after that call returns. Keep this order.
        setContentView(R.layout.trade_stock_shuhui_activity);
        super.onWellebexCreate(savedInstanceState);

        directionText = "赎回";
        priceCheckEnabled = false;
        tradeView = (TradeETFshuhuiView) entrustView;

    }

    @Override
    public ResponsePacket buildPacket() {
        EntrustSubmitRequest request = new EntrustSubmitRequest();
        request.setExchangeType(tradeView.getOrderCode());
        request.setStockAccount(tradeView.getAccount());
        request.setStockCode(tradeView.getStockCode());
        request.setEntrustAmount(tradeView.getEntrustAmount());
        return request;
    }

    @Override
    protected boolean handleOtherResponse(ProtocolMessage message) {
        dismissProgressDialog();
        String str = null;

        EntrustSubmitRequest reply = new EntrustSubmitRequest(message.getPayload());

        // An empty or "0" error number counts as success: the message gets the entrust number when
        // there is one, the form is reset and the data refreshed. Otherwise the server's error
        // text is shown, or a default failure text if there is none.
        if (StringUtils.isEmpty((CharSequence) reply.getErrorNo())
                || "0".equals(reply.getErrorNo())) {
            str = "委托提交成功！";
            if (!StringUtils.isEmpty((CharSequence) getEntrustNo(message)))
                str += " 委托号：" + getEntrustNo(message);
            reset();
            refreshData();
            onRefresh();
        } else {
            if (!StringUtils.isEmpty((CharSequence) reply.getErrorInfo()))
                str = reply.getErrorInfo();
            else
                str = "委托失败！";
        }

        // Runs on both outcomes; after it, the message is also passed to the parent's handler.
        showMessage(str);
        setProgressVisible(true);

        return super.handleOtherResponse(message);
    }

}
