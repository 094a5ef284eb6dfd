/*
 * Hong Kong connect cancel-order list built on TradeListActivity. shouldRefresh shows progress,
 * sets currentIndex to 7768 and requests cancellable orders for market "1" and exchange "G". Row
 * buttons use one shared WithdrawClickListener, and the confirm dialog uses
 * WithdrawConfirmListener and WithdrawCancelListener. A reply with id 7765 is a cancel result: a
 * toast is shown and the list is queried again, while other ids go to the base class.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.protocol.core.packet.model.trade.hk.WithdrawRequest;
import com.wellebex.protocol.core.packet.model.trade.hk.WithdrawResponse;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * <p/>
 * Notes:
 * <p/>
 * 港股撤单业务
 */
public class HKWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
    private View.OnClickListener clickListener;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        // The empty-list text is set before the base setup, and the text id and trade-buttons flag
        // are set after it.
        this.emptyMessage = "当前您没有可撤单！";
        setContentView(R.layout.trade_withdraw_activity);
        super.onWellebexCreate(bundle);
        this.text = "1-21-4-5";
        useTradeButtons = true;

    }

    @Override
    protected final boolean shouldRefresh() {
        showProgressDialog();
        currentIndex = 7768;
        WithdrawRequest request = new WithdrawRequest();
        request.setMarket("1");
        request.setExchangeType("G");
        TradeRequests2.sendCommandLogged(request, responseCallback, true);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new WithdrawConfirmListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {

        return new WithdrawCancelListener(this);
    }

    @Override
    public final String getExtraInfo() {
        return "撤单";
    }

    int index;

    @Override
    public final View.OnClickListener getButtonClickListener() {
        // Created once on first use and reused for every row.
        if (clickListener == null) {
            clickListener = new WithdrawClickListener(this);
        }
        return clickListener;
    }

    @Override
    protected final void onRawResponse(byte[] data, int id) {
        // Raw replies go through handleResponse, so a 7765 reply is handled the same way on either
        // path.
        handleResponse(data, id);
    }

    @Override
    protected final void handleResponse(byte[] data, int id) {
        if (id == 7765) {
            WithdrawResponse withdrawResponse = new WithdrawResponse(data);
            // An empty or "0" error number means the cancel was accepted. Otherwise the server's
            // error info is shown. The list is refreshed in both cases.
            if ("".equals(withdrawResponse.getErrorNo()) || "0".equals(withdrawResponse.getErrorNo())) {
                showToast("撤单委托提交成功！");
            } else {
                showToast(withdrawResponse.getErrorInfo());
            }
            shouldRefresh();
        } else {
            super.handleResponse(data, id);
        }
    }

}
