/*
 * Receives responses to the account queries sent by TradeAccountHelper and stores the decoded data
 * in the current session. onSuccess resets the shared loading flag, shows an error for a non-zero
 * priority, otherwise decodes the payload by its status value and calls the helper's queued
 * listeners. Both callbacks end by clearing that listener list, so each queued registration is
 * called at most once.
 */
package com.wellebex.winner.helper;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.transfer.FuturesPositionRequest;
import com.wellebex.trade.query.AssetQuery;
import com.wellebex.trade.query.OptionSeatQuery;
import com.wellebex.api.comm.net.packet.biz.common.ExchangeSeatRequest;
import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.sdk.protocol.packet.trade.futures.AccountResponse;
import com.wellebex.packet.trade.PositionResponse;
import com.wellebex.winner.application.base.AppContext;

/**
 * 交易消息handler
 */
final class TradeMessageHandler extends ResponseHandler {

    TradeMessageHandler() {
    }

    @Override
    public final void onSuccess(Message msg) {
        // Reset before any decoding or callbacks, so a callback may start a new load; with two
        // queries sent for trade type 4, the first response already ends the loading state and
        // calls and clears the listeners.
        TradeAccountHelper.loading = false;
        ProtocolMessage response = (ProtocolMessage) msg.obj;
        // A non-zero priority is treated as an error: the message is shown and listeners are
        // dropped without being called.
        if (response.getPriority() != 0) {
            StringUtils.showError(response.getErrorInfo());
        } else {
            byte[] payload = response.getPayload();
            // A null payload also skips the callbacks; listeners are only cleared.
            if (payload != null) {
                // The status value selects the decoder; a value matching no branch below still
                // reaches notifyListeners.
                int functionId = response.getStatus();
                int tradeType = AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getTradeType();
                // For this value the decoder depends on the session's investor type predicates,
                // checked in the order one, three, two; if none holds, nothing is stored.
                if (functionId == 407) {
                    if (AppContext.getInstance().getQuoteStore().getCurrentAccount().isInvestorTypeOne()) {
                        ShareholderAccountRequest accountRequest = new ShareholderAccountRequest(payload);
                        AppContext.getInstance().getQuoteStore().getCurrentAccount().loadFromRecordsAs(accountRequest);
                    } else if (AppContext.getInstance().getQuoteStore().getCurrentAccount().isInvestorTypeThree()) {
                        PositionResponse positionResponse = new PositionResponse(payload);
                        AppContext.getInstance().getQuoteStore().getCurrentAccount().loadFromRecordsAi(positionResponse);
                    } else if (AppContext.getInstance().getQuoteStore().getCurrentAccount().isInvestorTypeTwo()) {
                        FuturesPositionRequest futuresRequest = new FuturesPositionRequest(payload);
                        AppContext.getInstance().getQuoteStore().getCurrentAccount().loadFromRecordsFutures(futuresRequest);
                    }
                } else if (functionId == 1500) {
                    FuturesPositionRequest futuresRequest = new FuturesPositionRequest(payload);
                    AppContext.getInstance().getQuoteStore().getCurrentAccount().loadFromRecordsFutures(futuresRequest);
                } else if (functionId == 13016) {
                    ExchangeSeatRequest exchangeSeatRequest = new ExchangeSeatRequest(payload);
                    AppContext.getInstance().getQuoteStore().getCurrentAccount().loadFromRecordsD(exchangeSeatRequest);
                } else if (1 == tradeType && 415 == functionId) {
                    CustomerInfoRequest clientInfo = new CustomerInfoRequest(payload);
                    AppContext.getInstance().getQuoteStore().getCurrentAccount().setClientParams(clientInfo);
                } else if (3 == tradeType && 415 == functionId) {
                    AccountResponse accountResponse = new AccountResponse(payload);
                    AppContext.getInstance().getQuoteStore().getCurrentAccount().setClientParams(accountResponse);
                } else if (28511 == functionId) {
                    OptionSeatQuery optionSeatQuery = new OptionSeatQuery(payload);
                    AppContext.getInstance().getQuoteStore().getCurrentAccount().loadFromRecordsA(optionSeatQuery);
                } else if (602 == functionId) {  //记录主资金账号到session
                    AssetQuery assetQuery = new AssetQuery(payload);
                    // Rewinds to the first record before walking them; each record with main flag
                    // 1 is saved as fund_account_comm when its property is 0 and as
                    // fund_account_opt when it is B.
                    assetQuery.reset();
                    while (assetQuery.hasNext()) {
                        if (assetQuery.getMainFlag().equals("1")) {
                            String prop = assetQuery.getAssetProp();
                            if (prop.equals("0")) {
                                TradeAccountHelper.getSession().putExtraInfo("fund_account_comm", assetQuery.getFundAccount());
                            } else if (prop.equals("B")) {
                                TradeAccountHelper.getSession().putExtraInfo("fund_account_opt", assetQuery.getFundAccount());
                            }
                        }
                    }
                }
                // Listeners run after the session is updated, so they see the new data.
                TradeAccountHelper.notifyListeners();
            }
        }
        TradeAccountHelper.clearListeners();
    }

    @Override
    public final void onFinished() {
        // Ends the loading state and drops queued listeners without calling them.
        TradeAccountHelper.loading = false;
        TradeAccountHelper.clearListeners();
    }
}
