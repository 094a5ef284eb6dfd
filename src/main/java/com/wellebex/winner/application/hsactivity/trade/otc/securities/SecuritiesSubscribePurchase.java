/*
 * Drives the subscription entry form for an over-the-counter securities product through a chain of
 * lookups. A code change of six or more characters requests issue info. Its 10070 reply fills the
 * name, date, yield, TA number, e-contract fields and risk level, and for a code of exactly six
 * characters it also requests the product status, whose 10400 reply fills the expected date. A
 * separate view action requests the money balance, whose 405 reply fills available funds.
 * handleTradeQuery filters list rows by the en_allow_busin column.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.product.EntrustBalanceRequest;
import com.wellebex.fund.request.product.IpoProdRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.handler.TradeQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCSubEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 证券认购
 */

public class SecuritiesSubscribePurchase extends EntrustBusiness implements TradeQueryHandler {
    public SecuritiesSubscribePurchase(WinnerTradeEntrustPage page) {
        super(page);
    }

	@Override
    public TradeEntrustMainView onCreateEntrustMain() {
        // The expected-date row starts as -- and disabled, because it is filled from the product
        // status reply rather than typed.
        FundOTCSubEntrustView view = new FundOTCSubEntrustView(getContext());
        view.setTextResource(FieldName.amount, R.string.purchase_amount);
        view.setValue(FieldName.hope_date, "--");
        view.getTextView(FieldName.hope_date).setEnabled(false);
        return view;
    }

    @Override
    public void handleEvent(ProtocolMessage msg) {
        if (msg.getStatus() == 10070) {
            IpoProdRequest request = new IpoProdRequest(msg.getPayload());
            if (request.getRowCount() == 1) {
                getEntrustPage().postFieldText(FieldName.name, request.getProdName());
                getEntrustPage().postFieldText(FieldName.date, request.getProdDate());
                // Same fraction-to-percent rule as the redeem forms: blank shows 0.00%, and 0.02
                // becomes about 2, formatted and followed by %.
                String yield = request.getYieldRate().trim();
                if (StringUtils.isBlank(yield))
                    yield = "0.00%";
                else
                    yield = DecimalFormatter.formatAmount(Double.valueOf(Double.parseDouble(yield) * 100)) + "%";
                getEntrustPage().postFieldText(FieldName.yield, yield);
                getEntrustPage().postFieldText(FieldName.prodta_no, request.getProdTaNo());
                
                // The e-contract flag and content are read by raw column name and posted as
                // received.
                getEntrustPage().postFieldText(FieldName.econtract_flag, request.getString("econtract_flag"));
                getEntrustPage().postFieldText(FieldName.econtract_content, request.getString("econtract_content"));
                getEntrustPage().postFieldText(FieldName.prodrisk_level, request.getProdRiskLevel());// 产品风险等级
                String code = getEntrustPage().getFieldText(FieldName.code);
                // Only an exact six-character code chains the status query, while the view action
                // accepts six or more, so a longer code gets issue details but no open date.
                if (code != null && code.length() == 6){
                    TradeRequests2.queryProdStatus(code, getHandler());
                }
            }
        } else if (msg.getStatus() == 10400) {
            ProdStatusRequest request = new ProdStatusRequest(msg.getPayload());
            if (request.getRowCount() == 1) {
                String openDate = request.getString("prod_open_date");
                // A null open date and the value 0 are both treated as none set: a toast appears
                // and -- is posted; in both cases the field stays disabled.
                if (openDate != null && !openDate.equals("0")) {
                    getEntrustPage().postFieldText(FieldName.hope_date, openDate);
                    getEntrustPage().getFieldView(FieldName.hope_date).setEnabled(false);
                } else {
                    StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
                    getEntrustPage().postFieldText(FieldName.hope_date, "--");
                    getEntrustPage().getFieldView(FieldName.hope_date).setEnabled(false);
                }
            } else {
                // A status reply with anything other than exactly one row also falls back to --
                // after the toast.
                StringUtils.showToast(getEntrustPage(), "此产品没有设置开放日");
                getEntrustPage().postFieldText(FieldName.hope_date, "--");
            }
        } else if (405 == msg.getStatus()) {
            AssetBalance request = new AssetBalance(msg.getPayload());
            // Available funds are posted only when the balance reply has at least one row;
            // otherwise the previous value stays.
            if (request.getRowCount() > 0)
                getEntrustPage().postFieldText(FieldName.available_funds, request.getAvailableFunds());
        } else if (10072 == msg.getStatus()) {
        	EntrustBalanceRequest request = new EntrustBalanceRequest(msg.getPayload());
            // Order accepted: the entrust number is shown in a toast and the form is refreshed for
            // the next entry.
            StringUtils.showToast(getContext(), "委托成功，委托号：" + request.getEntrustNo());
            getEntrustPage().refreshMainView();
        }
    }

    @Override
    public void onSubmit() {
        // hope_date is sent as shown, which is -- when the product has no open date set.
        TradeRequests2.submitReservedPurchase(getEntrustPage().getFieldText(FieldName.code),
                getEntrustPage().getFieldText(FieldName.prodta_no),
                getEntrustPage().getFieldText(FieldName.amount),
                getEntrustPage().getFieldText(FieldName.hope_date),
                getHandler());
    }

    @Override
    public ResponsePacket onListQuery() {
        IpoProdRequest request = new IpoProdRequest();
        // Restricts the product list to product type 5.
        request.setProdType("5");
        return request;

    }

    @Override
    public String getListParam() {
        return "prod_code";

    }

    @Override
    public String getEntrustConfirmMsg() {
        // Unlike the redeem forms, the summary also lists available funds before the amount.
        return getEntrustPage().buildSummary(new FieldName[]{FieldName.code, FieldName.name, FieldName.date,  FieldName.yield, FieldName.available_funds, FieldName.amount});
    }

    @Override
    public void onEntrustViewAction(int viewId) {
        // viewId is shifted down by one to index ACTION_CASES; table value 1 refreshes the money
        // balance, value 2 handles a code change, and any other value is ignored.
        switch (SecuritiesSubscribePurchaseSwitchMap.ACTION_CASES[viewId - 1]) {
            case 1:
                TradeRequests2.queryMoneyBalance("0", getHandler());
                break;
            case 2:
                String code = getEntrustPage().getFieldText(FieldName.code);
                if (code != null && code.length() >= 6) {
                    TradeRequests2.queryProdIssueInfo(code, getHandler());
                    // Cleared so that a TA number from the previous product cannot be submitted
                    // before the 10070 reply posts the new one.
                    getEntrustPage().postFieldText(FieldName.prodta_no, null); // 清空此字段
                }
                break;
        }

    }

    @Override
    public boolean checkEtcContract() {
        return false;
    }
    
    @Override
    public QueryResult handleTradeQuery(QueryResult result) {
        result.clear();
        for (int i = 0; i < result.getRowCount(); i++) {
            result.setRowIndex(i);
            // A row is kept when en_allow_busin is empty or contains the text 49021; for any other
            // row seekRow(i) is called and i is stepped back, so the same index is read again on
            // the next pass.
            if (result.getString("en_allow_busin").length() == 0 || result.getString("en_allow_busin").contains("49021")) {
            } else {
                result.seekRow(i);
                --i;
            }
        }
        return result;
    }
}
