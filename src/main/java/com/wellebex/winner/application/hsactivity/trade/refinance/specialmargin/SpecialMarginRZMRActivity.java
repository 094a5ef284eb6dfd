/*
 * Runs a buy entry screen built on BuyEntrustActivity for 融资买入. Creation puts the shared entrust
 * view into market mode with entrust props loaded for "1", and refreshData sends a
 * CreditQueryPacket. submitOrder sends a CreditBuyPacket built from the view and the current
 * price. handleOtherResponse shows the enable amount from the status 702 reply, or the server's
 * message. onBeforeSubmit builds a CreditEntrustPacket for showConfirmDialog, and getEntrustNo
 * reads the reply's message as the order number.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.api.core.packet.trade.margin.CreditBuyPacket;
import com.wellebex.api.core.packet.trade.margin.CreditEntrustPacket;
import com.wellebex.api.core.packet.trade.margin.CreditQueryPacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 融资买入
 */
public class SpecialMarginRZMRActivity extends BuyEntrustActivity {

    /**
     * The same object as entrustView, cast once so the market-mode setup calls can be made.
     */
    TradeMarketEntrustView entrustView3;
    
    /**
     * The layout must be set before super.onWellebexCreate, which binds entrustView that is then
     * cast to TradeMarketEntrustView.
     */
    @Override
    public void onWellebexCreate(Bundle icicle) {
        setContentView(R.layout.trade_stock_marketbuy_activity);
        super.onWellebexCreate(icicle);

        // Unlike the sell screen, price checking is off and the response id is 715; both are
        // inherited settings.
        responseFunctionId = 715;
        priceCheckEnabled = false;

        entrustView3=(TradeMarketEntrustView) this.entrustView;
        entrustView3.enableMarketMode();
        entrustView3.loadEntrustProps("1");
        entrustView3.showError(0);
        this.entrustFunctionId = 704;
    }
   
    @Override
    public CharSequence getCustomeTitle() {
        return "融资买入";
    }

    /**
     * 请求刷新数据
     */
    @Override
    protected final void refreshData() {
       CreditQueryPacket mRequestCashPacket = new CreditQueryPacket();
       TradeRequests2.sendCommandLogged(mRequestCashPacket, networkCallback, true);
        
    }

    /**
     * 点击“买入”按钮，构建请求信息
     */
    @Override
    protected final void onBeforeSubmit() {
        if (isInputValid()) {
            CreditEntrustPacket mRequestPacket = new CreditEntrustPacket();
            mRequestPacket.setStockAccount(entrustView.getStockAccount());
            mRequestPacket.setStockCode(entrustView.getStockCode());
            mRequestPacket.setExchangeType(entrustView.getExchangeType());
            mRequestPacket.setEntrustAmount(entrustView.getEntrustAmount());
            mRequestPacket.setCreditType("6");
            mRequestPacket.setCreditFlag("1");
            if (TradeLabels.marketLabel.equals(((TradeMarketEntrustView) entrustView).getBusinessName())) {
                mRequestPacket.setPriceType(entrustView.getEntrustPrice());
            }
            else {
                mRequestPacket.setPriceType("1");
            }
            mRequestPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustProp());
            mRequestPacket.setEntrustBs("1");
            showConfirmDialog(mRequestPacket);

        }
    }
    
    
    @Override
    protected final void submitOrder(String mCurrentPrice) {
        // Without loaded stock info nothing is sent, because the request takes its code from
        // stockInfo.
        if (stockInfo == null) {

            return;
        }
        else {

            String mAccount = entrustView.getStockAccount();
            // A null or empty shareholder account shows a toast and stops.
            if (mAccount == null || mAccount.length() <= 0) {
                showToast("股东代码不存在!");
                return;
            }

            String mEntrustProp = entrustView.getEntrustProp();
            String mEntrustPrice;
            // An empty or zeroCode prop needs a current price. That price is sent with the prop
            // set to zeroCode. Any other prop is sent with price "1". For example, prop empty and
            // price "10.5" sends zeroCode with "10.5"; prop empty and price empty sends nothing.
            if (StringUtils.isEmpty(mEntrustProp) || TradeLabels.zeroCode.equals(mEntrustProp)) {
                if (StringUtils.isEmpty(mCurrentPrice)) {
                    return;
                }
                else {
                    if (StringUtils.isNotEmpty(mCurrentPrice)) {
                        mEntrustProp = TradeLabels.zeroCode.toString();
                        mEntrustPrice = mCurrentPrice;
                    }
                    else {
                        return;
                    }
                }
            }
            else {
                mEntrustPrice = "1";
            }
            
            
            CreditBuyPacket mRequestPacket = new CreditBuyPacket();
            mRequestPacket.setStockAccount(mAccount);
            mRequestPacket.setExchangeType(entrustView.getExchangeType());
            // The code comes from stockInfo, not from the view.
            mRequestPacket.setStockCode(stockInfo.getCode());

            mRequestPacket.setEntrustPrice(mEntrustPrice);
            mRequestPacket.setEntrustProp(mEntrustProp);
            mRequestPacket.setBusinessType("6");
            mRequestPacket.setEntrustBs("1");

            TradeRequests2.sendCommand(mRequestPacket, networkCallback);
        }

    }


    /**
     * 处理融资可买数量的应答（702），其余交给父类处理
     */
    @Override
    protected final boolean handleOtherResponse(ProtocolMessage message) {
        // A null message returns false and is not passed on.
        if (message == null) {
            return false;
        }
        switch (message.getStatus()) {
        case 702:
            CreditBuyPacket result = new CreditBuyPacket(message.getPayload());
            // An empty or "0" result code counts as success and shows the enable amount. Any other
            // code toasts the message when there is one. Either way, 702 is reported as handled.
            if (StringUtils.isEmpty(result.getResultCode()) || "0".equals(result.getResultCode())) {
                entrustView.setEnableAmount(result.getEnableAmount());

            }
            else {
                if (!StringUtils.isEmpty(result.getMessage())) {
                    showToast(result.getMessage());
                }
            }
            return true;
        } 
        // Statuses other than 702 are left to the superclass.
        return super.handleOtherResponse(message);
    }
    
    @Override
    protected final String getEntrustNo(ProtocolMessage result) {
        CreditEntrustPacket capital = new CreditEntrustPacket(result.getPayload());
        return capital.getMessage();
    }
}
