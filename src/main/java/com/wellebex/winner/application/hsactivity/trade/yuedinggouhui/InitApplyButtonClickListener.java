/*
 * When the entrust button is clicked, this listener builds one ResponsePacket(103, 7770) from the
 * form and sends it, with the reply going to the activity's requestHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.network.TradeRequests2;

final class InitApplyButtonClickListener implements View.OnClickListener {
    final InitApplyActivity activity;

    InitApplyButtonClickListener(InitApplyActivity initApplyActivity) {
        this.activity = initApplyActivity;
    }

    @Override
    public final void onClick(View view) {
        ResponsePacket request = new ResponsePacket(103, 7770);
        // exchange_type follows the selected marketType.
        request.setString("exchange_type", String.valueOf(this.activity.marketType));
        // stock_account is whatever getStockAccount returns. That is null when no account is
        // selected, including while the accounts are still loading.
        request.setString("stock_account", this.activity.getStockAccount());
        // The remaining fields are sent exactly as typed, with no checks here. The dates keep the
        // yyyyMMdd form the screen fills in.
        request.setString("stock_code", this.activity.codeEditText.getText().toString());
        request.setString("entrust_amount", this.activity.entrustAmountEditText.getText().toString());
        request.setString("entrust_balance", this.activity.entrustMoneyEditText.getText().toString());
        request.setString("entrust_date", this.activity.initialDateEditText.getText().toString());
        request.setString("date_back", this.activity.repurchaseDateEditText.getText().toString());
        request.setString("fund_usage", this.activity.fundUseEditText.getText().toString());
        TradeRequests2.sendCommandNoForce(request, this.activity.requestHandler);
    }
}
