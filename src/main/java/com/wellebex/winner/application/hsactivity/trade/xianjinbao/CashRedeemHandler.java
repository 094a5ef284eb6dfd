/*
 * Parses server replies for the cash-redeem screen and writes the results into CashRedeemActivity
 * fields, choosing a branch by the reply's status code. One status fills the product code list,
 * one stores the alias that redemptions send, one shows the redeemable amount, and one reports the
 * entrust result and resets the form. The progress dialog is dismissed both on success and in
 * onFinished.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.trade.message.FundEnableSellRequest;
import com.wellebex.trade.message.FundEntrustRequest;
import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class CashRedeemHandler extends ResponseHandler {
    final CashRedeemActivity activity;

    CashRedeemHandler(CashRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public final void onSuccess(Message msg) {
        this.activity.dismissProgressDialog();
        // msg.obj must be a ProtocolMessage. Its status selects the branch, and that branch's
        // message class parses the payload.
        ProtocolMessage packet = (ProtocolMessage) msg.obj;
        byte[] payload = packet.getPayload();
        switch (packet.getStatus()) {
            case 7413:
                this.activity.productInfo = new FundDetailRequest(payload);
                this.activity.productState = this.activity.productInfo.getString("status_name");
                // The adapter is attached to the spinner by CashRedeemUiUpdater through
                // runOnUiThread, so the spinner is only touched on the UI thread.
                this.activity.statusAdapter = new ArrayAdapter(this.activity, 17367048);
                this.activity.statusAdapter.setDropDownViewResource(17367049);
                int i = 0;
                // One fund code is added per row, in row order, so spinner position i matches row
                // i. With three rows the list holds three codes, and the row index ends at 2.
                while (i < this.activity.productInfo.getRowCount()) {
                    this.activity.productInfo.setRowIndex(i);
                    this.activity.statusAdapter.add(this.activity.productInfo.getFundCode());
                    i++;
                }
                this.activity.runOnUiThread(new CashRedeemUiUpdater(this));
                return;
            case 7470:
                FundInfoResponse resp = new FundInfoResponse(payload);
                this.activity.productAlias = resp.getString("entrust_no");
                resp.getPauseExpiryDate();
                return;
            case 7472:
                FundEnableSellRequest fundEnableSellRequest = new FundEnableSellRequest(payload);
                // redeemableAmount changes only for the "sczq" app type, and an empty value
                // becomes "0". The text view shows the raw enable-sell value for every app type.
                if ("sczq".equals(AppContext.getInstance().getAppType())) {
                    this.activity.redeemableAmount = fundEnableSellRequest.getEnableSell();
                    if ("".equals(this.activity.redeemableAmount) || "0".equals(this.activity.redeemableAmount)) {
                        this.activity.redeemableAmount = "0";
                    }
                }
                this.activity.availableAmountView.setText(fundEnableSellRequest.getEnableSell());
                return;
            case 7473:
                FundEntrustRequest entrust = new FundEntrustRequest(payload);
                if (StringUtils.isEmpty((CharSequence) entrust.getEntrustNo()) || "0".equals(entrust.getEntrustNo())) {
                    StringUtils.showMessage(this.activity, "委托成功");
                } else {
                    StringUtils.showMessage(this.activity, "委托失败,错误信息：" + entrust.getErrorInfo());
                }
                // The form is reset after either message.
                this.activity.resetInput();
                return;
            default:
                return;
        }
    }
}
