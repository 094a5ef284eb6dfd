/*
 * Lists orders that can still be withdrawn and reports the result of a withdrawal. shouldRefresh
 * shows a progress dialog and queries cancelable orders on responseCallback. onResume runs it once
 * after creation, using the static needRefresh flag. Row buttons share one lazily built click
 * listener, while the confirm dialog's buttons get a new submit listener and a new no-op listener
 * on each call. A reply with function id 7404 or 7607 is read as an EntrustCancelRequest and shown
 * in a result dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 盘后不过交易的撤单
 * 
 */
public class FundPanHouWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

    int index;

    private View.OnClickListener withdrawClickListener;
    /**
     * Because this flag is static, it is shared by every instance; setting it in onWellebexCreate
     * makes the next onResume refresh once.
     */
    protected static boolean needRefresh = false;

    @Override
    public void onWellebexCreate(Bundle icicle) {
        setContentView(R.layout.trade_withdraw_activity);
        emptyMessage = "没有可撤单！";
        currentIndex = 7630;
        super.onWellebexCreate(icicle);
        needRefresh = true;
        isReady = true;
        text = "1-21-5-5";
    }

    @Override
    protected final boolean shouldRefresh() {
        showProgressDialog();
        TradeRequests2.queryCancelableOrders(super.responseCallback);
        return true;
    }

    @Override
    protected final void onRawResponse(byte[] data, int functionId) {
        switch (functionId) {
        case 7404:
        case 7607:
            final EntrustCancelRequest req = new EntrustCancelRequest(data);
            // Success means a dataset with at least one row; anything else counts as failure, and
            // only the server's error text is shown.
            if (req.getDataSetRef() != null && req.getRowCount() != 0) {
                // Any non-empty error text is added after the success message, so it reads
                // "基金撤单成功！" followed by that text.
                String errMsg = req.getErrorInfo() != null && !req.getErrorInfo().equals("") ? "基金撤单成功！" + req.getErrorInfo() : "基金撤单成功！";
                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setMessage(errMsg).setTitle("撤单结果")
                        .setPositiveButton("关闭", new FundPanHouWithdrawResetListener(this)).show();
            } else {
                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda).setMessage(req.getErrorInfo())
                        .setTitle("撤单结果").setPositiveButton("确认", null).show();
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            shouldRefresh();
            // Cleared after the refresh so later resumes do not reload the list.
            needRefresh = false;
        }
    }

    @Override
    public final String getExtraInfo() {
        return "撤单";
    }

    @Override
    public final View.OnClickListener getButtonClickListener() {
        if (withdrawClickListener == null) {
            withdrawClickListener = new FundPanHouWithdrawClickListener(this);
        }
        return withdrawClickListener;
    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        // Returns a new listener on each call.
        return new FundPanHouWithdrawSubmitListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {

        return new FundPanHouWithdrawNoopListener(this);
    }

}
