/*
 * Entry business for a covered-securities transfer form with a two-entry spinner. On INIT the
 * spinner is filled, and on CODE_CHANGED a lookup for the code goes out. Its status-217 reply
 * fills name and exchange type and triggers the available-amount query, whose 9130 reply fills
 * available_buy_amount. onSubmit sends the transfer, and the 9131 reply shows the entrust number
 * and refreshes the page. The spinner position is mapped to "1" or "2" in both the amount query
 * and the submit.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.query.EntrustQuery;
import com.wellebex.trade.query.OptionOrderQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.OptionCoveredView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

public class OptionCovered extends EntrustBusiness implements BusinessCallback {
    public OptionCovered(WinnerTradeEntrustPage page) {
        super(page);
    }

    @Override
    public BaseRequest onListQuery() {
        return null;
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        return new OptionCoveredView(getContext());
    }

    @Override
    public String getListParam() {
        return null;
    }

    @Override
    public String getEntrustConfirmMsg() {
        return getEntrustPage().buildSummary(new FieldName[]{FieldName.covered, FieldName.code,
                FieldName.name, FieldName.amount});
    }

    @Override
    public void onSubmit() {
        // Both fund accounts come from the session's extra-info map under fixed keys; the casts
        // assume String values.
        ClientSession session = AppContext.getInstance().getQuoteStore().getSession();
        String commAccount = (String) session.getExtraInfo().get("fund_account_comm");
        String optionAccount = (String) session.getExtraInfo().get("fund_account_opt");
        // The exchange type is read from the type field, which handleEvent fills from the
        // status-217 reply, so it reflects the last code lookup.
        String exchangeType = getEntrustPage().getFieldText(FieldName.type);

        // Even spinner positions send "1" and odd ones "2". With two entries, the first maps to
        // "1" and the second to "2", the same rule handleEvent uses.
        TradeRequests2.submitCoveredTransfer(commAccount, optionAccount,
                session.getStockAccount(exchangeType),
                getEntrustPage().getFieldText(FieldName.code), exchangeType,
                ((getEntrustPage().getFieldSpinner(FieldName.covered).getSelectedItemPosition() % 2) == 0 ? "1" : "2"),
                getEntrustPage().getFieldText(FieldName.amount), getHandler());
    }

    @Override
    public void onEntrustViewAction(int actionCode) {
        if (actionCode == EntrustActionCodes.INIT) {//备兑可锁可解
            String[] coveredData = new String[]{"备兑证券锁定", "备兑证券解锁"};
            // Entry order matters: positions 0 and 1 feed the "1"/"2" mapping used in onSubmit and
            // handleEvent.
            ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(
                    getContext(), android.R.layout.simple_spinner_item, coveredData);
            arrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getEntrustPage().setFieldAdapter(FieldName.covered, arrayAdapter);
            getEntrustPage().getFieldSpinner(FieldName.covered).setOnItemSelectedListener(new CoveredCodeSelectListener(this));
        } else if (actionCode == EntrustActionCodes.CODE_CHANGED) {//可用数量
            // Each code change sends a new lookup for the typed code through getHandler().
            String code = getEntrustPage().getFieldText(FieldName.code);
            TradeRequests2.queryHistoryByType(getHandler(),
                    4, code);
        }
    }

    @Override
    public boolean checkEtcContract() {
        return false;
    }

    @Override
    public void handleEvent(ProtocolMessage msg) {
        // A status-217 payload is read as a StockQueryRequest, and its name and exchange type are
        // posted to the form. The exchange type is then used directly for the account and seat
        // lookups, rather than read back from the posted field.
        if (msg.getStatus() == 217) {
            StockQueryRequest result = new StockQueryRequest(msg.getPayload());
            getEntrustPage().postFieldText(FieldName.name, result.getStockName());//名称
            getEntrustPage().postFieldText(FieldName.type, result.getExchangeType());//证券市场

            String entrustBS;
            ClientSession session = AppContext.getInstance().getQuoteStore().getSession();
            String commAccount = (String) session.getExtraInfo().get("fund_account_comm");
            String optionAccount = (String) session.getExtraInfo().get("fund_account_opt");
            entrustBS = (((getEntrustPage().getFieldSpinner(FieldName.covered).getSelectedItemPosition() % 2) == 0 ? "1" : "2"));
            String type = session.getStockAccount(result.getExchangeType());
            String pbu = session.getOptionLabel(result.getExchangeType(), type);
            TradeRequests2.queryCoveredEnableAmount(commAccount, optionAccount, result.getStockCode(),
                    entrustBS, result.getExchangeType(), type, pbu, getHandler());
        } else if (9130 == msg.getStatus()) { // 获取可用备兑
            OptionOrderQuery optionOrderQuery = new OptionOrderQuery(msg.getPayload());

            // TextUtils.isEmpty covers both null and "", so a missing enable amount shows as "0".
            if (TextUtils.isEmpty(optionOrderQuery.getEnableAmount()) || optionOrderQuery.getEnableAmount().equals("") || optionOrderQuery.getEnableAmount() == null) {
                getEntrustPage().postFieldText(FieldName.available_buy_amount, "0");
            } else {
                getEntrustPage().postFieldText(FieldName.available_buy_amount, optionOrderQuery.getEnableAmount());
            }
        } else if (9131 == msg.getStatus()) {
            EntrustQuery entrustQuery = new EntrustQuery(msg.getPayload());

            String entrustNo = entrustQuery.getEntrustNo();
            // The entrust number is appended only when the reply carries one.
            StringUtils.showMessage(getContext(), "划转成功."
                    + (TextUtils.isEmpty(entrustNo) ? "" : " 委托编号:" + entrustNo));
            getEntrustPage().refreshMainView();
        }
    }
}
