/*
 * Sell-entry tab page for exchange type "G". Setup fetches stock info, and typing a five-character
 * code or a price sends an amount query. Reply 7762 fills the sellable amount and lot size, and
 * reply 7761 stores stockInfo for price adjustment. Submitting builds an order for a confirm
 * dialog, and the result alert's listener reloads the page and refreshes account data.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.request3.EntrustErrorRequest;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;

public class HKStockSellPage extends TradeStockEntrustSellPage {
    /**
     * Null until a 7761 reply arrives while TradeAccountHelper.isStockAccount() is true;
     * sendEntrust hands it to adjustPrice.
     */
    private SpreadRequest stockInfo;

    public HKStockSellPage(Context context, TabDataListener tabDataListener) {
        super(context, tabDataListener);
    }

    @Override
    protected final void initLayout() {
        // Reuses the same layout resource as the buy side.
        inflate(getContext(), R.layout.trade_stock_hk_buy_layout, this);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Matches the "2" that onResume writes as the entrust direction.
        setEntrustMode("2");
        this.fivePriceInfoView.setLimitText("现价", "昨收价");
        this.entrustView.setCode("--");
        ((TradeHKEntrustView) this.entrustView).disableTip();
        ((TradeHKEntrustView) this.entrustView).setEnableText("可卖:");
        // Stock info is fetched once at setup; the reply is stored by handleMessage and later
        // used to adjust the price.
        SpreadRequest infoRequest = new SpreadRequest();
        infoRequest.setSpreadType("2");
        TradeRequests2.sendCommandNoForce(infoRequest, this.responseCallback);
    }

    @Override
    protected final void onEntrustSubmit() {
        // Nothing is submitted unless the entrust view accepts its input.
        if (this.entrustView.checkInput()) {
            ((TradeHKEntrustView) this.entrustView).setTabPage(this);
            ((TradeHKEntrustView) this.entrustView).submit();
        }
    }

    @Override
    public final void onResume() {
        // The function id 7764 is set before the order packet is built and shown in the
        // confirmation dialog. confirmOrder later sends the confirmed packet.
        this.entrustFuncId = 7764;
        EntrustOrderRequest entrustPacket = new EntrustOrderRequest();
        entrustPacket.setExchangeType(this.entrustView.getExchangeType());
        entrustPacket.setStockCode(this.entrustView.getStockCode());
        entrustPacket.setEntrustAmount(this.entrustView.getEntrustAmount());
        entrustPacket.setEntrustPrice(this.entrustView.getEntrustPrice());
        entrustPacket.setEntrustBs("2");
        entrustPacket.setStockAccount(this.entrustView.getStockAccount());
        entrustPacket.setEntrustProp(this.entrustView.getEntrustProp());
        showConfirmDialog(entrustPacket);
    }

    @Override
    protected final void requestAccountInfo() {
        // The hold function id is set before the account request goes out, with true as the third
        // argument, unlike the other requests here.
        this.stockHoldFuncId = 7766;
        TradeRequests2.sendCommand(new FundAccountRequest(), this.responseCallback, true);
    }

    @Override
    protected final void confirmOrder(ResponsePacket responsePacket) {
        TradeRequests2.sendCommandNoForce(responsePacket, this.responseCallback);
    }

    @Override
    protected final void sendEntrust(String str) {
        // Returns silently when no stock is selected or the price is empty or non-numeric. A
        // missing shareholder account only shows a toast.
        if (this.stock != null) {
            String stockAccount = this.entrustView.getStockAccount();
            if (stockAccount == null || stockAccount.length() <= 0) {
                StringUtils.showToast("股东代码不存在!");
            } else if (!StringUtils.isEmpty((CharSequence) str) && StringUtils.isNumeric(str)) {
                EntrustErrorRequest amountQuery = new EntrustErrorRequest();
                amountQuery.setExchangeType(this.entrustView.getExchangeType());
                amountQuery.setStockAccount(stockAccount);
                amountQuery.setStockCode(this.stock.getCode());
                amountQuery.setEntrustProp(this.entrustView.getEntrustProp());
                // odd_flag "0" is sent with every amount query from this page.
                amountQuery.setString("odd_flag", "0");
                TradeRequests2.sendCommandNoForce(amountQuery, this.responseCallback);
                ((TradeHKEntrustView) this.entrustView).adjustPrice(this.stockInfo, Double.parseDouble(str));
            }
        }
    }

    @Override
    protected final boolean handleMessage(ProtocolMessage protocolMessage) {
        boolean handled = false;
        if (7762 == protocolMessage.getStatus()) {
            StockEntrustRequest stockEntrustRequest = new StockEntrustRequest(protocolMessage.getPayload());
            String errorNo = stockEntrustRequest.getErrorNo();
            // An empty result, or an error number other than empty or "0", sets the sellable
            // amount to "0". Otherwise the first row's amount is used.
            if (stockEntrustRequest.getRowCount() <= 0 || (!StringUtils.isEmpty((CharSequence) errorNo) && !"0".equals(errorNo))) {
                this.entrustView.setEnableAmount("0");
            } else {
                stockEntrustRequest.setRowIndex(0);
                this.entrustView.setEnableAmount(stockEntrustRequest.getEnableAmount());
            }
            ((TradeHKEntrustView) this.entrustView).setLimitText(stockEntrustRequest.getString("amount_per_hand"));
            handled = true;
        } else if (7761 == protocolMessage.getStatus() && TradeAccountHelper.isStockAccount()) {
            this.stockInfo = new SpreadRequest(protocolMessage.getPayload());
        }
        // Only 7762 counts as handled. Storing a 7761 reply still returns false.
        return handled;
    }

    @Override
    protected final void queryPriceIfValid() {
        // The query is sent only when the code is exactly five characters long, so a partly typed
        // code sends nothing.
        if (this.entrustView.getStockCode().length() == 5) {
            sendEntrust(this.entrustView.getEntrustPrice());
        }
    }

    @Override
    protected final void updateQuote(SnapshotQuote snapshotQuote, PrevYearDetailReport prevYearDetailReport) {
        // The two values fill the labels set in initViews, taken in the same order.
        this.fivePriceInfoView.postPriceLabels(snapshotQuote.getHighPriceText(), this.stock.getPreviousCloseText());
    }

    @Override
    protected final void onEntrustResult(ProtocolMessage protocolMessage) {
        BaseRequest baseRequest = new BaseRequest(protocolMessage.getPayload());
        // An empty or "0" error number means success. Otherwise the server's error text is shown,
        // or a generic failure message if that text is empty.
        String str = (StringUtils.isEmpty((CharSequence) baseRequest.getErrorNo()) || "0".equals(baseRequest.getErrorNo())) ? "委托提交成功！" : !StringUtils.isEmpty((CharSequence) baseRequest.getErrorInfo()) ? baseRequest.getErrorInfo() : "委托失败！";
        if (StringUtils.isEmpty((CharSequence) baseRequest.getErrorNo()) || "0".equals(baseRequest.getErrorNo())) {
            // The stock is reset only on success, and the entrust number is appended when the
            // reply carries one.
            resetStock(true);
            String entrustNo = baseRequest.getString("entrust_no");
            if (!StringUtils.isEmpty((CharSequence) entrustNo)) {
                str = "委托提交成功！ 委托号：" + entrustNo;
            }
        }
        // Closing the alert reloads the page and requests account info again through
        // StockSellConfirmListener.
        StringUtils.showAlert(getContext(), str, new StockSellConfirmListener(this));
    }
}
