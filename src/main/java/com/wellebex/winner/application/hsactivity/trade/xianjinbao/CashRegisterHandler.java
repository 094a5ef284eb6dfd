/*
 * Parses server replies for the cash-register screen into CashRegisterActivity fields, choosing a
 * branch by the reply's status code. One status loads fund details and the product code list, one
 * maps the holder status onto companyAccount, and one reports the registration result and clears
 * the inputs. Other statuses are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.entrust.EntrustSessionRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.trade.message.FundSerialRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class CashRegisterHandler extends ResponseHandler {
    final CashRegisterActivity activity;

    CashRegisterHandler(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onFinished() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public final void onSuccess(Message msg) {
        this.activity.dismissProgressDialog();
        ProtocolMessage packet = (ProtocolMessage) msg.obj;
        byte[] payload = packet.getPayload();
        switch (packet.getStatus()) {
            case 7413:
                this.activity.fundDetail = new FundDetailRequest(payload);
                // fundCompany and riskLevel are read before the loop, from whatever row the parsed
                // dataset is on at that moment. CashRegisterProductSelectListener later overwrites
                // them for the selected row.
                this.activity.fundCompany = this.activity.fundDetail.getFundCompany();
                this.activity.riskLevel = this.activity.fundDetail.getFundRisklevelName();
                this.activity.codeAdapter = new ArrayAdapter(this.activity, 17367048);
                this.activity.codeAdapter.setDropDownViewResource(17367049);
                int i = 0;
                // Codes are added in row order, so spinner position equals row index, which the
                // product selection listener relies on. The row index is left on the last row.
                while (i < this.activity.fundDetail.getRowCount()) {
                    this.activity.fundDetail.setRowIndex(i);
                    this.activity.codeAdapter.add(this.activity.fundDetail.getFundCode());
                    i++;
                }
                this.activity.runOnUiThread(new CashRegisterUiUpdater(this));
                return;
            case 7414:
                String status = new EntrustSessionRequest(payload).getString("ofholder_status");
                // Maps "0" to companyAccount "0", maps "b" or "c" to "1", and maps any other
                // status to an empty string.
                if (status.equals("0")) {
                    this.activity.companyAccount = "0";
                    return;
                } else if (status.equals("b") || status.equals("c")) {
                    this.activity.companyAccount = "1";
                    return;
                } else {
                    this.activity.companyAccount = "";
                    return;
                }
            case 7475:
                FundSerialRequest entrust = new FundSerialRequest(payload);
                if (TextUtils.isEmpty(entrust.getErrorInfo())) {
                    StringUtils.showMessage(this.activity, "登记成功");
                } else {
                    StringUtils.showMessage(this.activity, "委托失败,错误信息：" + entrust.getErrorInfo());
                }
                // The inputs are cleared after either message.
                this.activity.clearInputs();
                return;
            default:
                return;
        }
    }
}
