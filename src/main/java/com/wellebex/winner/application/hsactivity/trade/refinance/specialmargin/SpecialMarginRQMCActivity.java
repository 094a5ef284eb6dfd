/*
 * Runs a sell entry screen built on SellEntrustActivity for 融券卖出. Creation sets the layout,
 * switches the shared entrust view into market mode with a single market-label choice, and sets
 * the inherited function ids. When a price is given, checkPriceAndSubmit asks for the maximum
 * sellable amount, and handleOtherResponse writes the amount from the status 703 reply into the
 * view. onBeforeSubmit builds a CreditEntrustPacket from the view's fields and passes it to
 * showConfirmDialog. getEntrustNo reads the reply's message as the order number.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.api.comm.net.packet.biz.credit.ClientExchangeRequest;
import com.wellebex.api.core.packet.trade.margin.CreditEntrustPacket;
import com.wellebex.api.core.packet.trade.margin.MaxAmountPacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**
 * 融券卖出
 */
public class SpecialMarginRQMCActivity extends SellEntrustActivity {

    /**
     * The same object as entrustView, cast once in onWellebexCreate so the market-mode methods can
     * be called on it.
     */
    TradeMarketEntrustView entrustView2;

    @Override
    public void onWellebexCreate(Bundle icicle) {
        // The layout is set before the base setup, which binds entrustView; the cast below needs
        // that view to be a TradeMarketEntrustView, or it throws ClassCastException.
        setContentView(R.layout.trade_stock_marketbuy_activity);
        super.onWellebexCreate(icicle);

        setPriceMode("2");
        responseFunctionId = 9019;
        priceCheckEnabled = true;
        entrustView2=(TradeMarketEntrustView) this.entrustView;
        entrustView2.enableMarketMode();
        entrustView2.disableAutoFill();
        entrustView2.showError(0);
        this.entrustFunctionId = 704;

        // The adapter holds one entry, so the entrust-prop spinner offers only the market label.
        ArrayList<CharSequence> list = new ArrayList<CharSequence>();
        list.add(TradeLabels.marketLabel);
        ArrayAdapter<CharSequence> adapter=new ArrayAdapter<CharSequence>(this, R.layout.trade_mktbuy_item, list);;
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        entrustView2.setEntrustPropAdapter(adapter);

    }

    @Override
    public CharSequence getCustomeTitle() {
        return "融券卖出";
    }

    /**
     * An empty price clears the shown enable amount and sends nothing. Otherwise a MaxAmountPacket
     * is built from the view's current exchange type, code, prop and account and sent through
     * networkCallback; the 703 branch of handleOtherResponse shows the result.
     */
    @Override
    protected final void checkPriceAndSubmit(String price) {// 请求可卖数量
        if (StringUtils.isEmpty(price))
            entrustView.setEnableAmount("");
        else {
            MaxAmountPacket request = new MaxAmountPacket();
            request.setExchangeType(entrustView.getExchangeType());
            request.setStockCode(entrustView.getStockCode());
            request.setEntrustProp(entrustView.getEntrustProp());
            request.setStockAccount(entrustView.getStockAccount());
            // This reads the view's own price, not the price argument, and leaves the price off
            // the request when that field is empty.
            if (StringUtils.isNotEmpty(entrustView2.getEntrustPrice()))  request.setEntrustPrice(entrustView2.getEntrustPrice());

            request.setEntrustBs("1");
            TradeRequests2.sendCommand(request, networkCallback);
        }
    }

    @Override
    protected final void refreshData() {
        ClientExchangeRequest mRequestfivePacket = new ClientExchangeRequest();
        TradeRequests2.sendCommandLogged(mRequestfivePacket, networkCallback, true);
    }

    /**
     * 构建融券卖出委托请求
     */
    @Override
    protected final void onBeforeSubmit() {
        // When isInputValid fails, nothing is built and no dialog appears.
        if (isInputValid()) {
            CreditEntrustPacket mRequestPacket = new CreditEntrustPacket();
            mRequestPacket.setStockAccount(entrustView.getStockAccount());
            mRequestPacket.setStockCode(entrustView.getStockCode());
            mRequestPacket.setExchangeType(entrustView.getExchangeType());
            mRequestPacket.setEntrustAmount(entrustView.getEntrustAmount());
            mRequestPacket.setCreditType("7");
            mRequestPacket.setCreditFlag("2");
            // If the view's business name is the market label, the view's entrust price text is
            // sent as the price type; otherwise price type "1" is sent.
            if (TradeLabels.marketLabel.equals(((TradeMarketEntrustView) entrustView).getBusinessName())) {
                mRequestPacket.setPriceType(entrustView.getEntrustPrice());
            }
            else {
                mRequestPacket.setPriceType("1");
            }
            mRequestPacket.setEntrustProp(entrustView.getEntrustProp());
            mRequestPacket.setEntrustBs("1");
            showConfirmDialog(mRequestPacket);

        }
    }

    /**
     * 获取融券卖出的委托编号
     */
    @Override
    protected final String getEntrustNo(ProtocolMessage message) {
        // The order number is the message of the reply payload parsed as a CreditEntrustPacket.
        CreditEntrustPacket responsePacket = new CreditEntrustPacket(message.getPayload());

        return responsePacket.getMessage();
    }

    /**
     * 处理可卖数量的应答（703）
     */
    @Override
    protected final boolean handleOtherResponse(ProtocolMessage requestMessage) {
        // Only status 703 returns true. Every other status returns false without reaching the
        // superclass.
        boolean mReturn = false;
        switch (requestMessage.getStatus()) {
            case 703:
                mReturn = true;
                MaxAmountPacket mMaxAmountPacket = new MaxAmountPacket(requestMessage.getPayload());

                if (StringUtils.toDouble(mMaxAmountPacket.getMaxAmount()) <= 0) {
                    entrustView.setEnableAmount("0");
                }
                else {
                    mMaxAmountPacket.setIndex(0);
                    entrustView.setEnableAmount(mMaxAmountPacket.getMaxAmountText());
                }
                break;
        }
        return mReturn;
    }
}
