/*
 * Runs when a delayed message from AmountInputListener arrives. It reads the row position and the
 * entered balance from the message. It then builds an EntrustAmountRequest from that row's query
 * columns and the adapter's setter fields. Finally it sends the request with the adapter's
 * responseHandler, so EntrustResponseHandler can store the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.os.Handler;
import android.os.Message;

import com.wellebex.client.core.net.packet.trade.repurchase.EntrustAmountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class DelayedSubmitHandler extends Handler {
    final FinanceEditItemAdapter owner;

    DelayedSubmitHandler(FinanceEditItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void dispatchMessage(Message message) {
        // The base dispatch runs first; the request is then built for every message that reaches
        // this handler.
        super.dispatchMessage(message);
        int position = message.what;
        String balance = (String) message.obj;
        // The shared queryResult cursor is moved to this row before exchange_type and stock_code
        // are read from it.
        this.owner.queryResult.setIndex(position);
        // currentPosition records the row this request is for; EntrustResponseHandler reads it
        // when it files the reply in amountMap.
        this.owner.currentPosition = position;
        EntrustAmountRequest entrustAmountRequest = new EntrustAmountRequest();
        entrustAmountRequest.setExchangeType(this.owner.queryResult.getString("exchange_type"));
        // The stock account is looked up by the adapter's exchange type; a null exchange type is
        // passed through unchanged.
        entrustAmountRequest.setStockAccount(AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccount(this.owner.exchangeType));
        entrustAmountRequest.setStockCode(this.owner.queryResult.getString("stock_code"));
        // funderNo, entrustDate, dateBack, srpKindCode and srpKind come from the adapter's
        // setters; any setter not yet called leaves its field null here.
        entrustAmountRequest.setFunderNo(this.owner.funderNo);
        entrustAmountRequest.setEntrustBalance(balance);
        entrustAmountRequest.setEntrustDate(this.owner.entrustDate);
        entrustAmountRequest.setDateBack(this.owner.dateBack);
        entrustAmountRequest.setJoinContractId("");
        entrustAmountRequest.setSrpKindCode(this.owner.srpKindCode);
        entrustAmountRequest.setSrpKind(this.owner.srpKind);
        TradeRequests2.send(entrustAmountRequest, this.owner.responseHandler);
    }
}
