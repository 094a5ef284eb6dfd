/*
 * Sell-order screen built on the shared sell activity, using the HK entrust view with its tip
 * disabled and price mode "2". As on the buy screen, creation requests spread data, stored from a
 * 7761 reply for stock accounts. Typing a five-character code, or calling submitOrder with a
 * numeric price, sends an entrust-check query with odd_flag "0" and adjusts the price from the
 * spread data. A 7762 reply supplies the sellable amount and the per-hand text. onSelected sends
 * the sell entrust (function 7764), and onEntrustResult shows the outcome and refreshes funds
 * through refreshData, which asks for exchange "G".
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Bundle;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.trade.request3.EntrustErrorRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeHKEntrustView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class SHStockSellActivity extends SellEntrustActivity {

    /**
     * Null until the 7761 reply; adjustPrice receives it as it is.
     */
    private SpreadRequest spreadInfo;

    public SHStockSellActivity() {
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.trade_stock_hk_buy_layout);
        super.onWellebexCreate(savedInstanceState);

        // Set after base setup and before the spread query is sent.
        this.setPriceMode("2");
        this.fivePriceView.setLimitText("现价", "昨收价");

        ((TradeHKEntrustView) this.entrustView).disableTip();

        SpreadRequest at = new SpreadRequest();
        at.setSpreadType("2");
        TradeRequests2.sendQuery(at, networkCallback);
    }

    @Override
    protected final void onBeforeSubmit() {
        // submit on the entrust view runs only when isInputValid passes.
        if (this.isInputValid()) {
            ((TradeHKEntrustView) this.entrustView).submit();
        }
    }

    @Override
    public final void onSelected() {
        this.entrustFunctionId = 7764;

        EntrustOrderRequest at = new EntrustOrderRequest();

        at.setExchangeType(this.entrustView.getExchangeType()); // 交易类别
        at.setStockCode(this.entrustView.getStockCode()); // 代码
        at.setAmount(this.entrustView.getEntrustAmount()); // 委托数量
        at.setEntrustPrice(this.entrustView.getEntrustPrice()); // 委托价格
        // "2" marks a sell, against "1" on the buy screen.
        at.setEntrustBs("2"); // #买卖方向
        at.setStockAccount(this.entrustView.getStockAccount()); // 股东
        at.setEntrustProp(this.entrustView.getEntrustProp()); // #委托属性

        this.sendEntrust(at);
    }

    @Override
    protected final void refreshData() {
        // The fund request here uses exchange "G", while the buy screen uses "S".
        this.responseFunctionId = 7766;
        FundAccountRequest request = new FundAccountRequest();
        request.setExchangeType("G");
        TradeRequests2.sendRequest(request, networkCallback, true);
    }

    @Override
    protected final void submitOrder(String price) {
        // Without loaded stock info no query is sent.
        if (this.stockInfo == null) {
            return;
        }
        String stockcode = this.entrustView.getStockAccount();
        if (stockcode == null || stockcode.length() <= 0) {
            this.showToast("股东代码不存在!");
            return;
        }
        // Ensures Double.parseDouble below receives numeric text.
        if (StringUtils.isEmpty(price) || !StringUtils.isNumeric(price)) {
            return;
        }
        EntrustErrorRequest request = new EntrustErrorRequest();
        request.setExchangeType(this.entrustView.getExchangeType());
        request.setStockAccount(stockcode);
        request.setStockCode(this.stockInfo.getQuoteSymbol());
        request.setEntrustProp(this.entrustView.getEntrustProp());
        // odd_flag "0" is sent with every check request from this screen.
        request.setString("odd_flag", "0");
        TradeRequests2.sendQuery(request, networkCallback);
        ((TradeHKEntrustView) this.entrustView).adjustPrice(this.spreadInfo, Double.parseDouble(price));
    }

    @Override
    protected final boolean handleOtherResponse(ProtocolMessage packet) {
        // Status 7762 is handled for any account type and always marks the reply as consumed.
        if (7762 == packet.getStatus()) {
            StockEntrustRequest entrustResponse = new StockEntrustRequest(packet.getPayload());
            this.handleSellableResponse(entrustResponse);
            ((TradeHKEntrustView) this.entrustView).setLimitText(entrustResponse.getString("amount_per_hand"));
            return true;
        }
        // After storing the spread, this still falls through to return false.
        if (7761 == packet.getStatus() && TradeAccountHelper.isStockAccount()) {
            this.spreadInfo = new SpreadRequest(packet.getPayload());
        }
        // Unlike the buy screen, unmatched replies are not passed to the parent.
        return false;
    }

    @Override
    protected final void onStockCodeComplete() {
        // Only a code exactly five characters long triggers the query; shorter or longer codes
        // wait.
        if (this.entrustView.getStockCode().length() == 5) {
            this.submitOrder(this.entrustView.getPrice());
        }
    }

    @Override
    protected final void updateQuoteDetail(SnapshotQuote quote, PrevYearDetailReport report) {
        // Does not call the parent, so only these two labels are updated; stockInfo must be set.
        this.fivePriceView.postPriceLabels(quote.getHighPriceText(), this.stockInfo.getPreviousCloseText());
    }

    @Override
    public final void onEntrustResult(ProtocolMessage rspAT) {
        this.dismissProgressDialog();
        EntrustOrderRequest replybase = new EntrustOrderRequest(rspAT.getPayload());
        String alerText = "";
        // Success when the error number is empty or "0"; funds are then refreshed before the
        // alert.
        if (StringUtils.isEmpty(replybase.getErrorNo()) || "0".equals(replybase.getErrorNo())) {
            // 卖出操作刷新
            this.refreshData();

            alerText = "委托提交成功！";
            String entrustNo = replybase.getString("entrust_no");
            if (!StringUtils.isEmpty(entrustNo)) {
                alerText += " 委托号：" + entrustNo;
            }
        } else {
            // Falls back to the generic text when the server sends no error info.
            alerText = !StringUtils.isEmpty(replybase.getErrorInfo())
                    ? replybase.getErrorInfo()
                    : "委托失败！";
        }
        StringUtils.showAlert(this, alerText, new SellResultDialogListener(this));
    }
}
