/*
 * A sell order page for exchange type S, built on TradeStockEntrustSellPage; both the order and
 * the price query set odd_flag to 1. initViews sets up the entry view and asks for spread data,
 * and a 7761 reply is kept in request and passed to updatePriceStep whenever sendEntrust queries a
 * price. Status 7762 replies fill the sellable amount and the amount_per_hand tip, and
 * onEntrustResult turns the order reply into an alert. onResume sets the order function id and
 * shows a confirmation for the order now in the entry view.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.request3.EntrustErrorRequest;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSHEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;

public class SHFractionSellPage extends TradeStockEntrustSellPage {

    /**
     * Last spread reply parsed in handleMessage; null until a 7761 reply arrives while the account
     * is a stock account.
     */
    private SpreadRequest request;

    public SHFractionSellPage(Context context) {
        super(context, null);
    }

    @Override
    protected final void initLayout() {
        inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
    }


    @Override
    protected final void queryPriceIfValid() {
        String stockCode = entrustView.getStockCode();
        // Queries only once the code has exactly five characters, using the price now in the entry
        // view.
        if (stockCode.length() == 5) {
            sendEntrust(entrustView.getEntrustPrice());
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        setEntrustMode("2");
        fivePriceInfoView.setLimitText("现价", "昨收价");
        ((TradeSHEntrustView) entrustView).loadAccounts();
        ((TradeSHEntrustView) entrustView).setTabPage(this);

        ((TradeSHEntrustView) entrustView).setEnableLabelText("可卖:");

        // Spread data is requested once here; handleMessage keeps any 7761 reply in request.
        SpreadRequest spreadRequest = new SpreadRequest();
        spreadRequest.setSpreadType("2");
        TradeRequests2.sendCommandNoForce(spreadRequest, responseCallback);

    }

    @Override
    protected final void onEntrustSubmit() {
        // Invalid input stops the submit here; otherwise the entry view runs its overnight-order
        // check.
        if(entrustView.isValid()){
            ((TradeSHEntrustView) entrustView).checkOvernightOrder();
        }
    }

    @Override
    public final void onResume() {
        // Sets the function id for this order, then builds a sell ("2") order from the entry
        // view's current fields and shows it in the confirmation dialog.
        entrustFuncId = 7764;

        EntrustOrderRequest request = new EntrustOrderRequest();
        request.setExchangeType(entrustView.getExchangeType());
        request.setStockCode(entrustView.getStockCode());
        request.setEntrustAmount(entrustView.getEntrustAmount());
        request.setEntrustPrice(entrustView.getEntrustPrice());
        request.setEntrustBs("2");
        request.setStockAccount(entrustView.getStockAccount());
        request.setEntrustProp(entrustView.getEntrustProp());
        request.setFieldValue("odd_flag", "1");
        showConfirmDialog(request);
    }

    @Override
    protected final void confirmOrder(ResponsePacket response) {
        TradeRequests2.sendCommandNoForce(response, this.responseCallback);
    }

    @Override
    protected final void requestAccountInfo() {
        // Sets the holding function id, then asks for the fund account on exchange S; unlike the
        // buy page, no stock account is set on the request.
        stockHoldFuncId = 7766;
        FundAccountRequest fundAccountRequest = new FundAccountRequest();
        fundAccountRequest.setExchangeType("S");
        TradeRequests2.sendCommandLogged(fundAccountRequest, this.responseCallback, true);
    }

    @Override
    protected final void sendEntrust(String price) {
        // Nothing is queried until a stock is set, because its stock code is used below.
        if (stock == null){
            return;
        }
        String stockAccount = entrustView.getStockAccount();

        // A missing or empty account shows a toast and sends nothing.
        if (stockAccount == null || stockAccount.length() <= 0) {
            StringUtils.showToast("股东代码不存在!");
        } else {
            // Empty or non-numeric prices end here without a message, so Double.parseDouble below
            // only gets text that passed isNumeric.
            if (StringUtils.isEmpty((CharSequence) price) || !StringUtils.isNumeric(price)) {
                return;
            }
            EntrustErrorRequest request = new EntrustErrorRequest();
            request.setExchangeType(entrustView.getExchangeType());
            request.setStockAccount(stockAccount);
            // The code comes from the selected stock here, not from entrustView.
            request.setStockCode(stock.getCode());
            request.setEntrustProp(entrustView.getEntrustProp());
            request.setFieldValue("odd_flag", "1");

            // Right after sending, the price step is updated from the stored spread reply and the
            // typed price.
            TradeRequests2.sendCommandNoForce(request, this.responseCallback);

            ((TradeSHEntrustView) entrustView).updatePriceStep(this.request, (double) Double.parseDouble(price));
        }
    }

    @Override
    protected final boolean handleMessage(ProtocolMessage msg) {
        boolean handled = false;
        // For status 7762, the first row's amount is used when rows exist and the error number is
        // empty or 0; otherwise 0 is shown. The amount_per_hand tip is set in both cases.
        if (7762 == msg.getStatus()) {
            StockEntrustRequest request = new StockEntrustRequest(msg.getPayload());
            String errorNo = request.getErrorNo();

            if (request.getRowCount() > 0
                    && (StringUtils.isEmpty((CharSequence) errorNo) || "0".equals(errorNo))) {
                request.setRowIndex(0);
                entrustView.setEnableAmount(request.getEnableAmount());
            } else {
                entrustView.setEnableAmount("0");
            }
            ((TradeSHEntrustView) entrustView).setTipText(request.getString("amount_per_hand"));

            handled = true;

        } else if (7761 == msg.getStatus()
                && TradeAccountHelper.isStockAccount()) {
            // A 7761 reply is only stored; handled stays false for it and for every status other
            // than 7762.
            request = new SpreadRequest(msg.getPayload());
        }
        return handled;
    }

    @Override
    protected final void updateQuote(SnapshotQuote quote, PrevYearDetailReport detail) {
        // The labels set in initViews get the quote's high price text and the stock's previous
        // close.
        fivePriceInfoView.postPriceLabels(quote.getHighPriceText(), stock.getPreviousCloseText());
    }

    @Override
    protected final void onEntrustResult(ProtocolMessage action) {
        BaseRequest response = new BaseRequest(action.getPayload());

        String msg;
        // An empty or 0 error number means success: the stock is reset and the entrust number, if
        // present, is appended. Otherwise the server's error text is shown, or a default failure
        // message if there is none.
        if (StringUtils.isEmpty((CharSequence) response.getErrorNo())
                || "0".equals(response.getErrorNo())) {
            resetStock(true);
            msg = "委托提交成功！";
            String entrustNo = response.getString("entrust_no");
            if (!StringUtils.isEmpty((CharSequence) entrustNo)) {
                msg = "委托提交成功！ " + "委托号：" + entrustNo;
            }
        } else if (!StringUtils.isEmpty((CharSequence) response.getErrorInfo())) {
            msg = response.getErrorInfo();
        } else {
            msg = "委托失败！";
        }

        // SHFractionSellClickListener, given this page, handles the dialog button.
        StringUtils.showAlertDialog(getContext(), msg, new SHFractionSellClickListener(this));
    }
}
