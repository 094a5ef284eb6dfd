/*
 * Drives the redemption entry form for an over-the-counter securities product. When the code field
 * changes to six or more characters, onEntrustViewAction sends a product status query and a
 * redeemable-amount query. handleEvent then routes each reply by its status number to fill the
 * name, date, yield, TA number and available shares fields. The product details, the available
 * amount and the order result can each arrive under two status numbers, parsed by different
 * request types, and onListQuery chooses between two list request types by the trade_otc_aisle
 * setting.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.AmountRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductInfoRequest;
import com.wellebex.a.c.a.a.b.entrust.ProductRequest;
import com.wellebex.fund.request.product.AmountProdRequest;
import com.wellebex.fund.request.product.EnableAmountProdRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 证券赎回
 */


public class SecuritiesRedeem extends EntrustBusiness implements BusinessCallback {
    public SecuritiesRedeem(WinnerTradeEntrustPage page) {
        super(page);
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        FundOTCEntrustView view = new FundOTCEntrustView(getContext());
        view.getFirstPurchaseAmountTab().setVisibility(View.GONE);
        view.inflateLayout().setVisibility(View.GONE);
        view.setTextResource(FieldName.available_funds, R.string.available_share);
        view.setTextResource(FieldName.mAmountLabel, R.string.redeem_amount);
        return view;
    }

    @Override
    public void onEntrustViewAction(int viewId) {
        // viewId is shifted down by one to index ACTION_CASES, so it must be 1 or more; only table
        // value 1 is acted on and any other action is ignored.
        switch (SecuritiesRedeemSwitchMap.ACTION_CASES[viewId - 1]) {
            case 1:
                String code = getEntrustPage().getFieldText(FieldName.code);
                // Codes shorter than six characters send nothing, so partial input fires no
                // queries; both replies come back through handleEvent.
                if (code != null && code.length() >= 6) {
                    TradeRequests2.queryProdStatus(code, getHandler());
                    TradeRequests2.queryProdRedeemableAmount(code, getHandler());
                    // Cleared after the queries go out so that onSubmit does not send the TA
                    // number of the previously entered product; the 10400 or 834007 reply posts
                    // the new one.
                    getEntrustPage().postFieldText(FieldName.prodta_no, null); // 清空此字段
                }
                break;
        }
    }

    @Override
    public void handleEvent(ProtocolMessage msg) {
        if (msg.getStatus() == 10400) {
            ProdStatusRequest request = new ProdStatusRequest(msg.getPayload());
            if (request.getRowCount() == 1) {
                getEntrustPage().postFieldText(FieldName.name, request.getProdName());
                getEntrustPage().postFieldText(FieldName.date, request.getProdDate());

                // The yield arrives as a fraction: a blank value shows 0.00%, otherwise 0.035, for
                // example, is multiplied to about 3.5, formatted by formatAmount and given a %
                // sign.
                String yield = request.getYieldRate().trim();

                if (StringUtils.isBlank(yield))
                    yield = "0.00%";
                else
                    yield = DecimalFormatter.formatAmount(Double.valueOf(Double.parseDouble(yield) * 100)) + "%";

                getEntrustPage().postFieldText(FieldName.yield, yield);
                getEntrustPage().postFieldText(FieldName.prodta_no, request.getProdTaNo());
            }
        } else if (msg.getStatus() == 834007) {
        	ProductRequest request = new ProductRequest(msg.getPayload());
            if (request.getRowCount() == 1) {
                getEntrustPage().postFieldText(FieldName.name, request.getProdName()); // 产品名称
                getEntrustPage().postFieldText(FieldName.date, request.getProdDate());
                // Unlike the 10400 branch, this yield is posted as received, with no scaling and
                // no % sign added.
                getEntrustPage().postFieldText(FieldName.yield, request.getYieldRate()); // 预期收益率
                getEntrustPage().postFieldText(FieldName.prodta_no, request.getProdTaNo());
            }
        } else if (10451 == msg.getStatus()) {
        	EnableAmountProdRequest request = new EnableAmountProdRequest(msg.getPayload());
            String available = request.getEnableAmount();
            // An empty enable amount is shown as 0 rather than as a blank field; the 834018 branch
            // below applies the same rule to its own reply type.
            if (TextUtils.isEmpty(available)) {
                available = "0";
            }
            getEntrustPage().postFieldText(FieldName.available_shares, available);
        } else if (834018 == msg.getStatus()) {
        	ProductInfoRequest request = new ProductInfoRequest(msg.getPayload());
            String available = request.getEnableAmount();
            if (TextUtils.isEmpty(available)) {
                available = "0";
            }
            getEntrustPage().postFieldText(FieldName.available_shares, available);
        } else if (10413 == msg.getStatus()) {
        	AmountProdRequest request = new AmountProdRequest(msg.getPayload());
            // Order accepted: the entrust number is shown in a toast and the form is refreshed;
            // the 834012 branch does the same for the other reply type.
            StringUtils.showToast(getContext(), "委托成功，委托号：" + request.getEntrustNo());
            getEntrustPage().refreshMainView();
        } else if (834012 == msg.getStatus()) {
        	AmountRequest request = new AmountRequest(msg.getPayload());
            StringUtils.showToast(getContext(), "委托成功，委托号：" + request.getEntrustNo());
            getEntrustPage().refreshMainView();
        }
    }

    @Override
    public String getEntrustConfirmMsg() {
        // The confirmation summary lists code, name, date, yield and amount, in that order.
        return getEntrustPage().buildSummary(new FieldName[]{FieldName.code, FieldName.name, FieldName.date, FieldName.yield, FieldName.amount});
    }

    @Override
    public void onSubmit() {
        // prodta_no holds a value only after a details reply has refilled it following the last
        // code change; the amount is passed as typed.
        TradeRequests2.submitSecuritiesProdRedeem(getEntrustPage().getFieldText(FieldName.code),
                getEntrustPage().getFieldText(FieldName.prodta_no),
                getEntrustPage().getFieldText(FieldName.amount), getHandler());
    }

    @Override
    public ResponsePacket onListQuery() {
        // A trade_otc_aisle value of ifs selects ProductInfoRequest and any other value selects
        // EnableAmountProdRequest, the same types handleEvent parses for statuses 834018 and
        // 10451.
        return AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs") ? new ProductInfoRequest() :
                new EnableAmountProdRequest();
    }

    @Override
    public String getListParam() {
        return "prod_code";
    }


    @Override
    public boolean checkEtcContract() {
        return false;
    }
}
