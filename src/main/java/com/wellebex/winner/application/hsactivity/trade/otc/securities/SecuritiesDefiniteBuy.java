/*
 * Drives the OTC securities buy order screen. It builds the entry view with a buy submit button
 * and lists products through a request chosen by the trade_otc_aisle setting. View actions become
 * balance and buyable-amount queries sent with getHandler(). Replies return to handleEvent, which
 * picks a parser by status value and posts the result into a page field, or, after an order reply,
 * toasts the entrust number and refreshes the view. The buyable-amount query and the order both
 * send business code 1B0, and both read prodta_no from the selected product's query result.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.EntrustPriceRequest;
import com.wellebex.a.c.a.a.b.entrust.EntrustRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.product.EnableBuyAmountRequest;
import com.wellebex.sdk.common.business.packet.trade.otc.OtcEntrustRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketDefiniteBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * otc交易 证券  三板买入业务委托
 */
public class SecuritiesDefiniteBuy extends EntrustBusiness implements BusinessCallback {
    public SecuritiesDefiniteBuy(WinnerTradeEntrustPage entrustPage) {
        super(entrustPage);
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        // Submit button index 0 with the buy label; the sale screen passes index 1 with its sell
        // label.
        getEntrustPage().setSubmitButton(0, "买入");
        return new ThridMarketDefiniteBuyEntrustView(getContext());
    }

    @Override
    public View onCreateEntrustViews() {
        // No extra views are supplied beyond the main entry view returned above.
        return null;
    }

    @Override
    public void onEntrustViewAction(int action) {
        if (action == EntrustActionCodes.PRODUCT_SELECTED) {
            // Fills only the name field from the page's latest query result; prod_name comes from
            // the product the user just picked.
            getEntrustPage().postFieldText(FieldName.name, getEntrustPage().getQueryResult().getString("prod_name"));
        } else if (action == EntrustActionCodes.QUERY_FUNDS) {
            //查询可用资金
            TradeRequests2.queryMoneyBalance("0", getHandler());
        } else if (action == EntrustActionCodes.PRICE_CHANGED) {// 三板查询可买数量
            String code = getEntrustPage().getFieldText(FieldName.code);
            // Without a query result there is no prodta_no to send, so a price change before any
            // product is chosen sends no query.
            if (getEntrustPage().getQueryResult() == null) {
                return;
            }
            String prodta_noStr = getEntrustPage().getQueryResult().getString("prodta_no");
            // The price typed is sent with the code, so the buyable amount is requested again on
            // every price change.
            TradeRequests2.queryTransferEnableBuy(getEntrustPage().getFieldText(FieldName.price), code, prodta_noStr, "1B0", getHandler());

        }
    }

    @Override
    public ResponsePacket onListQuery() {
        // Exactly "ifs" selects ProductRequest; any other configured value falls through to
        // ProdStatusRequest.
        if (AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")) {
            return new ProductRequest();
        } else {
            return new ProdStatusRequest();
        }
    }

    @Override
    public String getListParam() {
        // The product list is keyed by the prod_code column.
        return "prod_code";
    }

    @Override
    public void handleEvent(ProtocolMessage pm) {
        // Status 405 is parsed as an asset balance, and its enable balance is shown as available
        // funds.
        if (405 == pm.getStatus()) {
            //查询可用资金
            AssetBalance assetBalance = new AssetBalance(pm.getPayload());
            getEntrustPage().postFieldText(FieldName.available_funds, assetBalance.getEnableBalance());
        } else if (10491 == pm.getStatus()) {// 可买查询
            // Statuses 10491 and 834023 are two reply formats for the buyable amount, each parsed
            // by its own class but written to the same available_buy_amount field.
            EnableBuyAmountRequest eb = new EnableBuyAmountRequest(pm.getPayload());
            getEntrustPage().postFieldText(FieldName.available_buy_amount, eb.getEnableBuyAmount());
        } else if (834023 == pm.getStatus()) {//  三板业务 可买查询
            EntrustPriceRequest ep = new EntrustPriceRequest(pm.getPayload());
            getEntrustPage().postFieldText(FieldName.available_buy_amount, ep.getEnableBuyAmount());
        } else if (10492 == pm.getStatus()) {
            //委托
            OtcEntrustRequest er = new OtcEntrustRequest(pm.getPayload());
            // An order reply under status 10492 or 834024 shows the entrust number in a toast and
            // then refreshes the main view.
            StringUtils.showToast(getContext(), "委托成功，委托号：" + er.getEntrustNo());
            getEntrustPage().refreshMainView();
        } else if (834024 == pm.getStatus()) {
            //委托
            EntrustRequest er = new EntrustRequest(pm.getPayload());
            // Same handling as the 10492 branch, but the payload is parsed with EntrustRequest.
            StringUtils.showToast(getContext(), "委托成功，委托号：" + er.getEntrustNo());
            getEntrustPage().refreshMainView();
        }
    }

    @Override
    public String getEntrustConfirmMsg() {
        // Returns null, so this screen supplies no confirmation text of its own.
        return null;
    }

    @Override
    public boolean checkEtcContract() {
        // Reports false for the contract check on this screen.
        return false;
    }

    @Override
    public void onSubmit() {
        String code = getEntrustPage().getFieldText(FieldName.code);
        // Calls getString on the query result with no null check, so a product must already be
        // selected when submit is pressed.
        String prodta_noStr = getEntrustPage().getQueryResult().getString("prodta_no");
        String amountStr = getEntrustPage().getFieldText(FieldName.amount);
        // The three empty strings after the business code fill the slots where the intention-entry
        // screen passes contact name and phone.
        TradeRequests2.submitOtcPaymentFull(getEntrustPage().getFieldText(FieldName.seat),//通道代码
                getEntrustPage().getFieldText(FieldName.protocol),//协议号
                getEntrustPage().getFieldText(FieldName.price),//委托价格
                amountStr,//委托数量
                code,//产品代码
                prodta_noStr,//TA编号
                "1B0",//业务代码
                "",
                "",
                "",
                getHandler());
    }
}
