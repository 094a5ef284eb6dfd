/*
 * Buy-order screen for the exchange type "S". Creation queries spread data, stored as queryInfo
 * when a 7761 reply comes from a stock account. Entering a price calls submitOrder, which sends a
 * stock-order query and updates the price step from that spread data. A 7763 reply fills the stock
 * info and the per-hand tip. onSelected builds the buy entrust with function id 7764, and
 * onEntrustResult shows success with the entrust number, or the server's error text. After a
 * successful order it refreshes funds by calling refreshData, which sets the expected reply id
 * 7766.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.BasePacket;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.StockOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSHEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

@SuppressLint({ "SimpleDateFormat"})
public class SHStockBuyActivity extends BuyEntrustActivity {

    // Stays null until the 7761 reply arrives; submitOrder passes it as it is to updatePriceStep.
    private SpreadRequest queryInfo;

    public SHStockBuyActivity() {
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.trade_stock_sh_buy_layout);
        super.onWellebexCreate(savedInstanceState);
        // The two price labels; updateQuoteDetail later posts their values.
        this.fivePriceView.setLimitText("现价", "昨收价");
        SpreadRequest at = new SpreadRequest();
        // Spread type "2"; the reply is caught in handleOtherResponse under status 7761.
        at.setSpreadType("2");
        TradeRequests2.sendQuery(at, networkCallback);
    }

    @Override
    protected final void refreshData() {
        // The expected reply id is set before the request is sent.
        this.responseFunctionId = 7766;
        FundAccountRequest request = new FundAccountRequest();
        request.setExchangeType("S");
        TradeRequests2.sendRequest(request, networkCallback, true);
    }

    @Override
    protected final void onBeforeSubmit() {
        // The overnight-order check runs only if the inputs pass isInputValid.
        if (this.isInputValid()) {
            ((TradeSHEntrustView) this.entrustView).checkOvernightOrder();
        }
    }

    @Override
    public final void onSelected() {
        // Set before sendEntrust so the reply can be matched to this entrust.
        this.entrustFunctionId = 7764;

        EntrustOrderRequest at = new EntrustOrderRequest();

        at.setExchangeType(this.entrustView.getExchangeType()); // 交易类别
        at.setStockCode(this.entrustView.getStockCode()); // 代码
        at.setAmount(this.entrustView.getEntrustAmount()); // 委托数量
        at.setEntrustPrice(this.entrustView.getEntrustPrice()); // 委托价格
        // "1" marks a buy; the sell screen sends "2".
        at.setEntrustBs("1"); // #买卖方向
        at.setStockAccount(this.entrustView.getStockAccount()); // 股东
        at.setEntrustProp(this.entrustView.getEntrustProp()); // #委托属性

        this.sendEntrust(at);
    }

    @Override
    protected final void submitOrder(String price) {
        // No order query runs until stock info has been loaded.
        if (this.stockInfo == null) {
            return;
        }
        String stockcode = this.entrustView.getStockAccount();
        if (stockcode == null || stockcode.length() <= 0) {
            this.showToast("股东代码不存在!");
            return;
        }
        // The isNumeric check guards the Double.parseDouble below, for example "12.5" gives 12.5;
        // empty or non-numeric text returns quietly.
        if (StringUtils.isEmpty(price) || !StringUtils.isNumeric(price)) {
            return;
        }
        StockOrderRequest reqAT = new StockOrderRequest();
        reqAT.setExchangeType(this.entrustView.getExchangeType());
        reqAT.setStockAccount(stockcode);
        reqAT.setStockCode(this.stockInfo.getQuoteSymbol());
        reqAT.setEntrustPrice(price);
        reqAT.setEntrustProp(this.entrustView.getEntrustProp());
        TradeRequests2.sendQuery(reqAT, networkCallback);
        ((TradeSHEntrustView) this.entrustView).updatePriceStep(this.queryInfo, Double.parseDouble(price));
    }

    @Override
    protected final boolean handleOtherResponse(ProtocolMessage rspAT) {
        // Handled here only for stock accounts; returning true keeps the parent from processing
        // it.
        if (7763 == rspAT.getStatus() && TradeAccountHelper.isStockAccount()) {
            EntrustCheckResponse response = new EntrustCheckResponse(rspAT.getPayload());
            this.parseStockInfo(response);
            this.handleEntrustResult(response);
            return true;
        }
        // The spread reply is stored, then control still falls through to the parent's handling.
        if (7761 == rspAT.getStatus() && TradeAccountHelper.isStockAccount()) {
            this.queryInfo = new SpreadRequest(rspAT.getPayload());
        }
        return super.handleOtherResponse(rspAT);
    }

    @Override
    protected final void handleEntrustResult(EntrustCheckResponse entrustCheckResponse) {
        // A null response is ignored, so neither the tip nor the parent's handling runs.
        if (entrustCheckResponse != null) {
            ((TradeSHEntrustView) this.entrustView).setTipText(entrustCheckResponse.getString("amount_per_hand"));
            super.handleEntrustResult(entrustCheckResponse);
        }
    }

    @Override
    protected final void updateQuoteDetail(SnapshotQuote quote, PrevYearDetailReport report) {
        super.updateQuoteDetail(quote, report);
        // Posts the quote's high-price text and the stock's previous close to the two labels set
        // in onWellebexCreate; stockInfo must already be loaded.
        this.fivePriceView.postPriceLabels(quote.getHighPriceText(), this.stockInfo.getPreviousCloseText());
    }

    @Override
    public final void onEntrustResult(ProtocolMessage rspAT) {
        this.dismissProgressDialog();
        EntrustOrderRequest replybase = new EntrustOrderRequest(rspAT.getPayload());
        String alerText = "";
        // An empty error number or "0" counts as success; any other value, such as "12", is a
        // failure.
        if (StringUtils.isEmpty(replybase.getErrorNo()) || "0".equals(replybase.getErrorNo())) {
            // 买入操作刷新
            this.refreshData();
            alerText = "委托提交成功！";
            String entrustNo = replybase.getString("entrust_no");
            if (!StringUtils.isEmpty(entrustNo)) {
                // For example entrust_no "1001" gives "委托提交成功！ 委托号：1001".
                alerText += " 委托号：" + entrustNo;
            }
        } else {
            // Uses the server's error text if present, otherwise the generic failure message.
            alerText = !StringUtils.isEmpty(replybase.getErrorInfo())
                    ? replybase.getErrorInfo()
                    : "委托失败！";
        }
        StringUtils.showAlert(this, alerText, new BuyResultDialogListener(this));
    }
}
