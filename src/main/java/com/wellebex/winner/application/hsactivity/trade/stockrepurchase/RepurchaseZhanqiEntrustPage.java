/*
 * Drives the extension entrust page for one contract: on INIT_VIEW it reads the contract id,
 * exchange type and original date from the intent, shows that date as both start and end, attaches
 * EntrustTextWatcher to the end date field and asks for the rate of that date. submit sends a
 * date-back request only when the new end date is later than the start date. Replies are routed by
 * status in dispatchEvent, and any error closes the progress dialog and shows the server's text.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.client.core.net.packet.trade.repurchase.DateBackRateInfo;
import com.wellebex.client.core.net.packet.trade.repurchase.DateBackRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseZhanqiView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RepurchaseZhanqiEntrustPage extends WinnerTradeEntrustPage {
    /**
     * entrustDate starts as the intent's date and is replaced by the real date-back from a 7786
     * reply; exchangeType stays as passed in.
     */
    private String entrustDate, exchangeType;
    /**
     * Contract being extended; it is sent with the record query, the rate query and the submit
     * request.
     */
    String contractId;

    // 重新查询合约记录，以刷新原购回日期
    void queryContractRecord() {
        ContractRecordQuery request = new ContractRecordQuery();
        request.setQueryType("34");
        request.setBeginDate("");
        request.setEndDate("");
        // Unlike the list query in RepurchaseZhanqiActivity, this one is limited to the current
        // contract; the 7786 case handles its reply.
        request.setContractId(contractId);
        TradeRequests2.sendCommandNoForce(request, titleText);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.winner_trade_repurchase_activity;
    }

    @Override
    protected final TradeEntrustMainView createEntrustMain() {
        return new RepurchaseZhanqiView(this);
    }

    @Override
    protected final void performViewAction(int actionId) {
        // Only the INIT_VIEW action is handled, and only when an intent is present.
        if (actionId != EntrustActionCodes.INIT_VIEW || getIntent() == null) {
            return;
        }
        entrustDate = getIntent().getStringExtra("date");
        exchangeType = getIntent().getStringExtra("exchange_type");
        contractId = getIntent().getStringExtra("contract_id");
        postFieldText(FieldName.code, contractId);
        // Start and end date both begin as the original date, so submit rejects the form until the
        // end date is moved later.
        postFieldText(FieldName.start_date, entrustDate);
        postFieldText(FieldName.end_date, entrustDate);

        getEntrustView().getTextView(FieldName.end_date).addTextChangedListener(new EntrustTextWatcher(this));
        queryRepurchaseInfo();
    }

    /**
     * Sends whatever the end date field holds at call time, so calling it after an edit queries
     * the rate for the new date; the 7792 reply fills rate and balance.
     */
    final void queryRepurchaseInfo() {
        showProgressDialog();
        DateBackRateInfo request = new DateBackRateInfo();
        request.setExchangeType(exchangeType);
        request.setJoinContractId(contractId);
        request.setDateBack(getEntrustView().getValue(FieldName.end_date));
        TradeRequests2.sendCommandNoForce(request, titleText);
    }

    @Override
    protected final boolean onErrorEvent(ProtocolMessage msg) {
        // Closes the progress dialog, shows the server's error text and returns true for every
        // error.
        dismissProgressDialog();
        StringUtils.showMessage(this, msg.getErrorInfo());
        return true;
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "展期";
    }

    @Override
    protected final void submit() {
        // Dates are compared as whole numbers, so both fields must parse as int; an end date equal
        // to or before the start is rejected with a message.
        if (Integer.parseInt(getEntrustView().getValue(FieldName.end_date)) <= Integer.parseInt(getEntrustView().getValue(FieldName.start_date))) {
            StringUtils.showMessage(this, "调整购回日期必须大于原购回日期");
        } else if (!StringUtils.isEmpty(contractId)) {
            showProgressDialog();
            DateBackRequest request = new DateBackRequest();
            request.setExchangeType(exchangeType);
            request.setJoinContractId(contractId);
            request.setDateBack(getEntrustView().getValue(FieldName.end_date));
            TradeRequests2.sendCommandNoForce(request, titleText);
        }
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    protected final void dispatchEvent(ProtocolMessage msg) {
        switch (msg.getStatus()) {
            // A contract record reply resets both date fields to the contract's real date-back.
            case 7786:
                dismissProgressDialog();
                ContractRecordQuery packet = new ContractRecordQuery(msg.getPayload());
                entrustDate = packet.getRealDateBack();
                postFieldText(FieldName.start_date, entrustDate);
                postFieldText(FieldName.end_date, entrustDate);
                break;
            // The extension was accepted; ConfirmClickListener handles the confirm button of the
            // message.
            case 7791:
                dismissProgressDialog();
                StringUtils.showConfirmMessage(this, "展期委托提交成功！", new ConfirmClickListener(this));
                break;
            // Rate info for the chosen date: getExpireYearRate goes to the rate field and
            // getExFarex to the balance field.
            case 7792:
                dismissProgressDialog();
                DateBackRateInfo bean = new DateBackRateInfo(msg.getPayload());
                getEntrustView().setValue(FieldName.rate, bean.getExpireYearRate());
                getEntrustView().setValue(FieldName.balance, bean.getExFarex());
                break;

        }
    }
}
