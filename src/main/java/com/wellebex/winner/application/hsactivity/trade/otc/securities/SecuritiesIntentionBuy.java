/*
 * Drives the OTC securities buy-intention entry screen. Besides price and amount, it collects a
 * contact name and phone, whose focus changes go to a BuyFocusListener bound to this object. A
 * pending record held by ActivityNavigator can prefill the code, name and contact fields. Balance
 * and buyable-amount queries go out through getHandler(), and handleEvent posts the replies into
 * fields or toasts the entrust number after an order. Unlike the definite buy screen, prodta_no is
 * read from a page field, and the order is sent with business code HB0 and the contact details.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.EntrustPriceRequest;
import com.wellebex.a.c.a.a.b.entrust.EntrustRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.product.EnableAmountProdRequest;
import com.wellebex.fund.request.product.EnableBuyAmountRequest;
import com.wellebex.sdk.common.business.packet.trade.otc.OtcEntrustRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.OtcSecuBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * otc交易 证券  三板买入意向录入
 */
public class SecuritiesIntentionBuy extends EntrustBusiness implements BusinessCallback {
    public SecuritiesIntentionBuy(WinnerTradeEntrustPage entrustPage) {
        super(entrustPage);
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        // Submit button index 0 with the buy label, as on the definite buy screen.
        getEntrustPage().setSubmitButton(0, "买入");
        OtcSecuBuyEntrustView view = new OtcSecuBuyEntrustView(getContext());
        // Both contact fields share the single focusListener field declared at the end of the
        // class.
        view.getTextView(FieldName.relationName).setOnFocusChangeListener(focusListener);
        view.getTextView(FieldName.relationTel).setOnFocusChangeListener(focusListener);
        return view;
    }

    @Override
    public View onCreateEntrustViews() {
        return null;
    }

    @Override
    public ResponsePacket onListQuery() {
        // A non-"ifs" setting lists products with EnableAmountProdRequest rather than the
        // ProdStatusRequest used by the other screens.
        if (AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")) {
            return new ProductRequest();
        } else {
            return new EnableAmountProdRequest();
        }
    }

    @Override
    public String getListParam() {
        return "prod_code";
    }

    @Override
    public void onEntrustViewAction(int action) {
        if (action == EntrustActionCodes.LOAD_PENDING) {
            // The pending record is a one-shot handoff: it is read when present and cleared either
            // way, so a second LOAD_PENDING finds nothing to fill.
            ResponsePacket packet = ActivityNavigator.getPendingStruct();
            if (packet != null) {
                // The record's prod_code goes into the code field, and its name and contact
                // columns go into the matching fields.
                String op_wtno = packet.getString("prod_code");
                getEntrustPage().postFieldText(FieldName.code, op_wtno);
                getEntrustPage().postFieldText(FieldName.name, packet.getString("prod_name"));
                getEntrustPage().postFieldText(FieldName.relationName, packet.getString("relation_name"));
                getEntrustPage().postFieldText(FieldName.relationTel, packet.getString("relation_tel"));
            }
            ActivityNavigator.clearPendingStruct();
        } else if (action == EntrustActionCodes.PRODUCT_SELECTED) {
            // Only the name is filled on selection; this screen sends no query here.
            getEntrustPage().postFieldText(FieldName.name, getEntrustPage().getQueryResult().getString("prod_name"));
        } else if (action == EntrustActionCodes.QUERY_FUNDS) {
            //查询可用资金
            TradeRequests2.queryMoneyBalance("0", getHandler());
        } else if (action == EntrustActionCodes.PRICE_CHANGED) {// 三板查询可买数量
            String code = getEntrustPage().getFieldText(FieldName.code);
            // prodta_no comes from a page field rather than the query result, so this branch does
            // not need a selected product.
            String prodta_noStr = getEntrustPage().getFieldText(FieldName.prodta_no);
            // Sends price, code and prodta_no with business code HB0 on every price change.
            TradeRequests2.queryTransferEnableBuy(getEntrustPage().getFieldText(FieldName.price), code, prodta_noStr, "HB0", getHandler());
        }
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
            // Statuses 10491 and 834023 are two reply formats for the buyable amount, both written
            // to available_buy_amount.
            EnableBuyAmountRequest eb = new EnableBuyAmountRequest(pm.getPayload());
            getEntrustPage().postFieldText(FieldName.available_buy_amount, eb.getEnableBuyAmount());
        } else if (834023 == pm.getStatus()) {//  三板业务 可买查询
            EntrustPriceRequest ep = new EntrustPriceRequest(pm.getPayload());
            getEntrustPage().postFieldText(FieldName.available_buy_amount, ep.getEnableBuyAmount());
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
            // Same handling as the 10492 branch, with the payload parsed by EntrustRequest.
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
        // Reads only page fields, so submitting does not depend on a stored query result.
        String code = getEntrustPage().getFieldText(FieldName.code);
        String relationName = getEntrustPage().getFieldText(FieldName.relationName);
        String relationTel = getEntrustPage().getFieldText(FieldName.relationTel);
        String amountStr = getEntrustPage().getFieldText(FieldName.amount);
        // Channel, protocol and TA number are sent empty, while the contact name and phone fill
        // the slots the definite buy and sale screens leave blank.
        TradeRequests2.submitOtcPaymentFull(
                "",//通道代码
                "",//协议号
                getEntrustPage().getFieldText(FieldName.price),//委托价格
                amountStr,//委托数量
                code,//产品代码
                "",
                "HB0",//业务代码
                relationName,
                relationTel,
                "",
                getHandler());
    }

    /**
     * Created as this object is initialised, with this screen passed to BuyFocusListener;
     * onCreateEntrustMain attaches it to both contact fields.
     */
    View.OnFocusChangeListener focusListener = new BuyFocusListener(this);
}
