/*
 * Order screen that fills a SharesRedemptionRequest from its view, including a linked subscribe
 * code, order id, price, a fund account and a selected stock account, plus the entrust type mapped
 * from the activity id. The reply is decoded into the same request type and the message follows
 * the shared ETF rule. On success, holdings are requeried and onRefresh runs, which here also
 * resets the form. resetInput re-enables the view's subscribe control.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.biz.trade.etf.SharesRedemptionRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFgufenhuangouView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 股份换购
 * 
 */
public class SharesRedemptionActivity extends ETFMainActivity {
    TradeETFgufenhuangouView gufenhuangouView;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stock_gufenhuangou_activity);
        super.onWellebexCreate(savedInstanceState);
        directionText = "股份换购";
        priceCheckEnabled = false;
        gufenhuangouView = (TradeETFgufenhuangouView) entrustView;
    }

    @Override
    public final ResponsePacket buildPacket() {
        SharesRedemptionRequest packet = new SharesRedemptionRequest();
        packet.setExchangeType(gufenhuangouView.getOrderCode());
        // The fund account takes getAccount, while the stock account takes getSelectedAccount, a
        // separate view value.
        packet.setFundAccount(gufenhuangouView.getAccount());
        packet.setSubscribeCode(gufenhuangouView.getLinkedStockCode());
        packet.setEntrustPrice(gufenhuangouView.getPriceAmount());
        packet.setStockCode(gufenhuangouView.getStockCode());
        packet.setOrderId(gufenhuangouView.getOrderId());
        packet.setStockAccount(gufenhuangouView.getSelectedAccount());
        // getType yields null for an activity id that is not in ETFMainActivity's map.
        packet.setEntrustType(getType());
        return packet;
    }

    @Override
    protected final boolean handleOtherResponse(ProtocolMessage msg) {

        dismissProgressDialog();
        SharesRedemptionRequest ropRequest = new SharesRedemptionRequest(msg.getPayload());

        String message = null;
        if (!StringUtils.isEmpty((CharSequence) ropRequest.getReturnCode())
                && !"0".equals(ropRequest.getReturnCode())) {
            message = !StringUtils.isEmpty((CharSequence) ropRequest.getErrorInfo()) ? ropRequest
                    .getErrorInfo() : "委托失败！";
        } else {
            message = "委托提交成功！";
            if (!StringUtils.isEmpty((CharSequence) getEntrustNo(msg))) {
                message = "委托提交成功！ 委托号：" + getEntrustNo(msg);
            }

            refreshData();
            onRefresh();
        }

        showMessage(message);
        setProgressVisible(true);

        return super.handleOtherResponse(msg);
    }

    @Override
    protected final void resetInput(boolean showEntrustTag) {
        super.resetInput(showEntrustTag);
        gufenhuangouView.enableSubscribe();
    }

    @Override
    public final void onRefresh() {
        // Runs the base refresh first and only then clears the form through reset.
        super.onRefresh();
        reset();
    }
}
