/*
 * Drives the OTC securities sale order screen, with a sell button and business code 1S0. The
 * product list request is chosen by the trade_otc_aisle setting. Selecting a product fills the
 * name field and, once the code is at least six characters long, sends a sellable-amount query
 * through getHandler(). handleEvent parses the replies by status value into available_sale_amount,
 * or, after an order reply, shows the entrust number and refreshes the view. onSubmit sends the
 * seat, protocol, price, amount and code fields with the selected product's prodta_no.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.EntrustRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductOrderRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.sdk.common.business.packet.trade.otc.OtcEntrustRequest;
import com.wellebex.fund.request.product.ProdPropRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.ThridMarketDefiniteSaleEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * otc交易 证券  三板卖出业务委托
 */
public class SecuritiesDefiniteSale extends EntrustBusiness implements BusinessCallback {
    public SecuritiesDefiniteSale(WinnerTradeEntrustPage entrustPage) {
        super(entrustPage);
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        // Submit button index 1 with the sell label, against index 0 on the buy screens.
        getEntrustPage().setSubmitButton(1, "卖出");
        return new ThridMarketDefiniteSaleEntrustView(getContext());
    }

    @Override
    public View onCreateEntrustViews() {
        return null;
    }

    @Override
    public ResponsePacket onListQuery() {
        // Exactly "ifs" selects ProductRequest; any other value gives ProdStatusRequest.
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
    public void onEntrustViewAction(int action) {
        if (action == EntrustActionCodes.PRODUCT_SELECTED) {
            // Copies prod_name from the product just picked into the name field before any query
            // is sent.
            getEntrustPage().postFieldText(FieldName.name, getEntrustPage().getQueryResult().getString("prod_name"));
            String code = getEntrustPage().getFieldText(FieldName.code);
            // A null code or one under six characters sends no query; for example, 12345 stops
            // here and 123456 goes on to the sellable-amount query with prodta_no and business
            // code 1S0.
            if (code == null || code.length() < 6)
                return;
            //可卖查询
            TradeRequests2.queryTransferEnableSell(getEntrustPage().getFieldText(FieldName.code),//产品代码
                    getEntrustPage().getQueryResult().getString("prodta_no"),//TA编号
                    "1S0",//业务代码
                    getHandler());
        } else if (action == EntrustActionCodes.QUERY_FUNDS) {
            //查询可用资金
            TradeRequests2.queryMoneyBalance("0", getHandler());
        }
    }

    @Override
    public void handleEvent(ProtocolMessage pm) {
        // Statuses 10490 and 834022 are two reply formats for the sellable amount, parsed by
        // different classes into the same available_sale_amount field.
        if (10490 == pm.getStatus()) {// 可卖查询
            ProdPropRequest pp = new ProdPropRequest(pm.getPayload());
            getEntrustPage().postFieldText(FieldName.available_sale_amount, pp.getEnableAmount());
        } else if (834022 == pm.getStatus()) {//  三板业务 可卖查询
            ProductOrderRequest pr = new ProductOrderRequest(pm.getPayload());
            getEntrustPage().postFieldText(FieldName.available_sale_amount, pr.getEnableAmount());
        } else if (10492 == pm.getStatus()) {
            //委托
            OtcEntrustRequest er = new OtcEntrustRequest(pm.getPayload());
            // An order reply under status 10492 or 834024 toasts the entrust number, then
            // refreshes the main view.
            StringUtils.showToast(getContext(), "委托成功，委托号：" + er.getEntrustNo());
            getEntrustPage().refreshMainView();
        } else if (834024 == pm.getStatus()) {
            //委托
            EntrustRequest er = new EntrustRequest(pm.getPayload());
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
        // Reports false for the contract check.
        return false;
    }

    @Override
    public void onSubmit() {
        String code = getEntrustPage().getFieldText(FieldName.code);
        // Calls getString on the query result with no null check, so a product must already be
        // selected before submitting.
        String prodta_noStr = getEntrustPage().getQueryResult().getString("prodta_no");
        String amountStr = getEntrustPage().getFieldText(FieldName.amount);
        // The trailing empty strings leave the slots used for contact details on the intention
        // screen blank.
        TradeRequests2.submitOtcPaymentFull(getEntrustPage().getFieldText(FieldName.seat)//通道代码
                , getEntrustPage().getFieldText(FieldName.protocol)//协议号
                , getEntrustPage().getFieldText(FieldName.price)//委托价格
                , amountStr//委托数量
                , code//产品代码
                , prodta_noStr//TA编号
                , "1S0"//业务代码
                , ""
                , ""
                , ""
                , getHandler());
    }
}
