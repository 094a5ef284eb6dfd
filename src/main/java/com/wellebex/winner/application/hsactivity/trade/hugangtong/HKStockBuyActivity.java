/*
 * Hong Kong connect buy screen built on BuyEntrustActivity. On creation it requests spread rules
 * of type "2"; the 7761 reply is kept in stockRights and later passed to the entrust view's price
 * adjustment. refreshData asks for exchange "G" data. onSelected builds a buy entrust request and
 * shows it for confirmation. onEntrustResult reports either the entrust number or the server
 * error.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.protocol.core.packet.model.trade.hk.EntrustRequest;
import com.wellebex.protocol.core.packet.model.trade.hk.ExchangeRequest;
import com.wellebex.protocol.core.packet.model.trade.hk.StockPriceRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * <p/>
 * Notes:
 * <p/>
 * 港股买入类
 */
@SuppressLint("SimpleDateFormat")
public class HKStockBuyActivity extends BuyEntrustActivity {

    /**
     * Spread rules from the 7761 reply. They stay null until that reply arrives for a stock
     * account, and adjustPrice receives them as they are.
     */
    private SpreadRequest stockRights;


    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The content view is set before the base setup runs, and fivePriceView is touched only
        // after that setup returns.
        setContentView(R.layout.trade_stock_hk_buy_layout);
        super.onWellebexCreate(savedInstanceState);
        fivePriceView.setLimitText("现价", "昨收价");
        SpreadRequest stockRightsMessage = new SpreadRequest();
        stockRightsMessage.setSpreadType("2");
        TradeRequests2.sendCommandNoForce(stockRightsMessage, networkCallback);

    }

    @Override
    protected final void refreshData() {
        // The reply id is recorded before the request goes out, so it is already in place when the
        // reply arrives.
        responseFunctionId = 7766;
        ExchangeRequest exchangeRequest = new ExchangeRequest();
        exchangeRequest.setExchangeType("G");
        TradeRequests2.sendCommandLogged(exchangeRequest, networkCallback, true);
    }

    @Override
    protected final void onBeforeSubmit() {
        // Submits through the HK entrust view only when the base-class input check passes.
        if (isInputValid()) {
            ((TradeHKEntrustView) entrustView).submit();
        }
    }

    @Override
    public final void onSelected() {

        boolean hasRight = AppContext.getInstance().getDbHelper().hasFunction("1-27") && !"Z".equals(stockPlate);
        if (hasRight) {
            "S".equals(stockPlate);
        }

        // Sets the function id before the confirmation dialog. The request carries entrust
        // direction "1" here, where the sell screen sends "2".
        entrustFunctionId = 7764;
        EntrustRequest entrustRequest = new EntrustRequest();
        entrustRequest.setExchangeType(entrustView.getInputText());
        entrustRequest.setDate(entrustView.getDate());
        entrustRequest.setStockCode(entrustView.getCode());
        entrustRequest.setAmount(entrustView.getAmount());
        entrustRequest.setEntrustBs("1");
        entrustRequest.setPrice(entrustView.getPrice());
        entrustRequest.setUnit(entrustView.getUnit());
        showConfirmDialog(entrustRequest);
    }

    @Override
    protected final void submitOrder(String price) {
        // Does nothing until stock info is loaded. The text of the price field is sent as the
        // stock code, and the price argument must be non-empty and numeric. For example, "12.5"
        // sends the query and then passes 12.5 with stockRights to adjustPrice, while "abc" sends
        // nothing. An empty price field shows the toast instead.
        if (stockInfo != null) {
            String code = entrustView.getPrice();
            if (code != null && code.length() > 0) {
                if (!StringUtils.isEmpty(price) && StringUtils.isNumber(price)) {
                    StockPriceRequest stockPriceRequest = new StockPriceRequest();
                    stockPriceRequest.setExchangeType(entrustView.getInputText());
                    stockPriceRequest.setStockCode(code);
                    stockPriceRequest.setQuoteSymbol(stockInfo.getQuoteSymbol());
                    stockPriceRequest.setPrice(price);
                    stockPriceRequest.setUnit(entrustView.getUnit());
                    TradeRequests2.sendCommandNoForce(stockPriceRequest, networkCallback);
                    ((TradeHKEntrustView) entrustView).adjustPrice(this.stockRights, Double.parseDouble(price));
                }
            } else {
                showToast("股东代码不存在!");
            }
        }
    }

    @Override
    protected final boolean handleOtherResponse(ProtocolMessage message) {

        // Status 7763 is handled here only for stock accounts: stock info is updated from the
        // reply before the entrust result is processed, and other accounts defer to the base
        // class. Case 7761 has no return, so after storing the spread rules it falls through to
        // default and the base class sees that reply too.
        switch (message.getStatus()) {
            case 7763:
                if (TradeAccountHelper.isStockAccount()) {
                    EntrustCheckResponse ecr = new EntrustCheckResponse(
                            message.getPayload());
                    parseStockInfo(ecr);
                    handleEntrustResult(ecr);
                    return true;
                }
                return super.handleOtherResponse(message);
            case 7761:
                if (TradeAccountHelper.isStockAccount()) {
                    stockRights = new SpreadRequest(message.getPayload());
                }
            default:
                return super.handleOtherResponse(message);
        }
    }

    @Override
    protected final void handleEntrustResult(EntrustCheckResponse entrustCheckResponse) {

        // A null response is ignored. Otherwise the "amount_per_hand" value becomes the view's
        // limit text before the base class handles the response.
        if (entrustCheckResponse == null) {
            return;
        }
        ((TradeHKEntrustView) entrustView).setLimitText(entrustCheckResponse.getString("amount_per_hand"));
        super.handleEntrustResult(entrustCheckResponse);

    }

    /**
     * 更新行情详情
     */
    @Override
    protected final void updateQuoteDetail(SnapshotQuote quote, PrevYearDetailReport report) {
        super.updateQuoteDetail(quote, report);
        // Runs after the base update and labels the two limit prices with the quote's high price
        // and the previous close, which needs stockInfo to be non-null.
        fivePriceView.postPriceLabels(quote.getHighPriceText(), stockInfo.getPreviousCloseText());

    }

    @Override
    public final void onEntrustResult(ProtocolMessage message) {
        // The progress dialog closes before parsing, so it goes away on success and on failure.
        dismissProgressDialog();
        EntrustOrderRequest entrustResponse = new EntrustOrderRequest(message.getPayload());
        String alertMessage;
        // An empty or "0" error number counts as success. The form is reset and the entrust number
        // is appended when present, for example "委托提交成功！ 委托号：123". On failure the server's error
        // info is shown, or a generic failure text when it is empty.
        if (StringUtils.isEmpty(entrustResponse.getErrorNo()) || "0".equals(entrustResponse.getErrorNo())) {
            reset();
            alertMessage = "委托提交成功！";
            String entrustNo = entrustResponse.getString("entrust_no");
            if (!StringUtils.isEmpty(entrustNo)) {
                alertMessage = "委托提交成功！ 委托号：" + entrustNo;

            }
        } else {
            alertMessage = !StringUtils.isEmpty(entrustResponse.getErrorInfo()) ? entrustResponse.getErrorInfo() : "委托失败！";
        }
        StringUtils.showAlert(this, alertMessage, new StockBuyConfirmListener(this));

    }
}
