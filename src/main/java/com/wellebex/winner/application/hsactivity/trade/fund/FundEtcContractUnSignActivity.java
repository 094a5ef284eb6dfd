/*
 * Lists signed funds for cancellation: shouldRefresh runs the status query, handleResponse keeps
 * only cancellable rows, and a 7437 reply removes the row at pendingPosition.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FundEtcContractUnSignActivity extends TradeListActivity<SixTradeButtonView> {

    int pendingPosition;

    /**
     * 弹出解约确认对话框，未配置提示语时使用默认文案
     */
    static void showUnsignDialog(FundEtcContractUnSignActivity activity) {
        // An empty econtract_cancel_prompt falls back to the default title and message; a
        // configured prompt is shown under the other title.
        String message = AppContext.getInstance().getConfig().getValue("econtract_cancel_prompt");
        String title = "解约协议";
        if (StringUtils.isEmpty(message)) {
            title = "合同解约";
            message = "确认进行合同解约？";
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton("取消", new FundEtcUnSignDismissListener(activity))
                .setPositiveButton("确定", new UnSignConfirmListener(activity)).create().show();
    }

    @Override
	public void onWellebexCreate(Bundle icicle) {
        currentIndex =7439;
        emptyMessage = "当前您没有已签署基金！";
        setContentView(R.layout.trade_withdraw_activity);
        super.onWellebexCreate(icicle);
        text = "1-21-15-6";
        useTradeButtons = true;
    }

    @Override
    public final String getExtraInfo() {
        return "解约";
    }

    private View.OnClickListener actionClickListener;

    @Override
    public final View.OnClickListener getButtonClickListener() {
    	// Created on first request and reused for every button.
    	if (null == actionClickListener) {
    		actionClickListener = new UnSignFundClickListener(this);
		}
        return actionClickListener;
    }

    @Override
    protected final boolean shouldRefresh() {
        showProgressDialog();
        // true is passed here, where the sign activity passes false.
        TradeRequests2.queryEcontractStatus(true, responseCallback);
        return true;
    }

    @Override
    protected final void handleResponse(byte[] data, int functionId) {
		response = new QueryResult(data);
		response.setFunctionId(functionId);
		// Walks backwards so deletions don't shift rows still to check. Rows with an empty or "m"
		// ofund_type stay unless ofcash_status is set and not "0"; every other type is removed.
		// E.g. ("m","1") is deleted, while ("","") and ("m","0") stay.
		for (int i = response.getRowCount() - 1; i >= 0; i--) {
			response.setRowIndex(i);
			String ofundType = response.getString("ofund_type");
			if (TextUtils.isEmpty(ofundType) || ofundType.equals("m")) {
				String status = response.getString("ofcash_status");
				if (!TextUtils.isEmpty(status) && !status.equals("0")) {
					response.deleteRow(i);
				}
			} else {
				response.deleteRow(i);
			}
		}
		showQueryResult(response);
    }

    @Override
    protected final void onRawResponse(byte[] data, int functionId) {
        // pendingPosition must hold the cancelled fund's row when this reply arrives; it is set to
        // -1 afterwards.
        if (functionId == 7437) {
            showToast("解约成功！");
            response.deleteRow(pendingPosition);
            showQueryResult(response);
            pendingPosition = -1;
        }
    }
}
