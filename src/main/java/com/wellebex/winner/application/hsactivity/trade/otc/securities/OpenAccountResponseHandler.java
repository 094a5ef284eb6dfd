/*
 * Handles server replies for the open-account screen, choosing a parser by the message's status
 * number and writing the results back into fields and views of the SecuritiesOpenForSC activity.
 * The replies share state through that activity: 415 fills the customer details, 10450 sets
 * clientProdtaNo, 10400 sets prodtaNo and compares the two, and 28390 and 28391 lock the agreement
 * checkbox and move on to opening or confirmation. The protocolAgreed flag written by a 10420 open
 * result decides which status a later 10400 reply shows. Dialogs shown here get listeners that
 * reach the activity through this handler's activity field.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.fund.request.AgreementExchangeOpRequest;
import com.wellebex.fund.request.AgreementExchangeRequest;
import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.api.comm.net.packet.biz.common.PlainRequest28009;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.fund.request.product.ProdholderKindRequest;
import com.wellebex.fund.request.product.ProdtaClientRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;

final class OpenAccountResponseHandler extends ResponseHandler {

    /**
     * Package-visible so that the dialog listeners created here can finish the activity through
     * it.
     */
    final SecuritiesOpenForSC activity;

    OpenAccountResponseHandler(SecuritiesOpenForSC securitiesOpenForSC) {
        super();
        activity = securitiesOpenForSC;
    }

    @Override
    public final void onSuccess(Message msg) {
        // Dismissing first closes the progress dialog for every reply, including status numbers
        // that no branch handles.
        activity.dismissProgressDialog();
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        byte[] payload = message.getPayload();
        // The status is used as the function number. Each branch wraps the payload in the parser
        // for that number.
        int functionId = message.getStatus();
        BaseRequest reader;
        if (functionId == 10420) {
            // 理财账号开户结果
            reader = new ProdholderKindRequest(payload);
            String serialNo = ((ProdholderKindRequest) reader).getSerialNo();
            String resultCode = ((ProdholderKindRequest) reader).getResultCode();
            // Only "0" counts as failure. Any other code, including a null one, takes the success
            // branch and shows the serial number.
            if ("0".equals(resultCode)) {
                // 开户失败
                activity.okButton.setEnabled(true);
                activity.agreementStatusView.setText("未开户");
                // Setting this to true makes a later 10400 reply with no matching account show
                // "未开户" with the button enabled, rather than "已开户".
                activity.protocolAgreed = true;
                new AlertDialog.Builder(activity).setTitle("开户失败").setMessage("理财账号开户失败")
                        .setPositiveButton("确定", new OpenFailDialogListener(this)).create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("开户成功，流水号:" + serialNo);
                activity.okButton.setEnabled(false);
                activity.agreementStatusView.setText("已开户");
                builder.setPositiveButton("是", new OpenSuccessDialogListener(this));
                builder.setNegativeButton("否", activity.getNegativeButtonOnClickListener());
                builder.show();
                // Setting this to false after opening makes a later 10400 reply with no match
                // still show "已开户" with the button disabled.
                activity.protocolAgreed = false;
                new PlainRequest28009();
                ResponseHandler responseHandler = activity.tradeCallback;
            }
        } else if (functionId == 10400) {
            // 查询理财帐号开户状态
            reader = new ProdStatusRequest(payload);
            activity.prodtaNo = ((ProdStatusRequest) reader).getProdtaNo();
            // This equals call throws if clientProdtaNo is still null, so the 10450 reply must
            // arrive before this one.
            boolean alreadyOpened = activity.clientProdtaNo.equals(activity.prodtaNo);
            if (alreadyOpened) {
                // 该理财账号已经开户
                activity.okButton.setEnabled(false);
                activity.agreementStatusView.setText("已开户");
                activity.protocolAgreed = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("已开户").setMessage("理财账号已开通").setPositiveButton("确定",
                        new AlreadyOpenedDialogListener(this));
                builder.create().show();
            } else if (activity.protocolAgreed) {
                activity.agreementStatusView.setText("未开户");
                activity.okButton.setEnabled(true);
            } else {
                activity.okButton.setEnabled(false);
                activity.agreementStatusView.setText("已开户");
            }
        } else if (functionId == 9609) {
            reader = new BaseRequest(payload);
            // Keeps the "main_flag" field of the 9609 reply as the activity's agreementNote.
            activity.agreementNote = ((BaseRequest) reader).getStringField("main_flag");
        } else if (functionId == 28009) {
            // 保存用户参数
            reader = new PlainRequest28009(payload);
            PlainRequest28009 userParams = (PlainRequest28009) reader;
            String returnCode = userParams.getReturnCode();
            // Only a "0" return code stores the three parameters, under keys UserParam1 to
            // UserParam3 in the current account's extra info. Any other code leaves that map as it
            // was.
            if ("0".equals(returnCode)) {
                String param1 = userParams.getParam1();
                String param2 = userParams.getParam2();
                String param3 = userParams.getParam3();
                AppContext.getInstance().getQuoteStore().getCurrentAccount().getExtraInfo().put("UserParam1", param1);
                AppContext.getInstance().getQuoteStore().getCurrentAccount().getExtraInfo().put("UserParam2", param2);
                AppContext.getInstance().getQuoteStore().getCurrentAccount().getExtraInfo().put("UserParam3", param3);
            }
        } else if (functionId == 415) {
            // 查询客户信息
            reader = new CustomerInfoRequest(payload);
            CustomerInfoRequest customer = (CustomerInfoRequest) reader;
            activity.riskInfo = customer.getRiskInfo();
            activity.clientName = customer.getClientName();
            activity.clientAddress = customer.getAddress();
            activity.idNo = customer.getIdNo();
            activity.phoneCode = customer.getPhonecode();
            activity.mobileNumber = customer.getMobiletelephone();
            activity.idAddress = customer.getIdAddress();
            activity.idKind = customer.getIdKind();
            // organ_flag has no typed getter here, so it is read by field name.
            activity.organFlag = customer.getStringField("organ_flag");
        } else if (functionId == 10450) {
            reader = new ProdtaClientRequest(payload);
            ProdtaClientRequest prodtaClient = (ProdtaClientRequest) reader;
            // Compared later with prodtaNo to decide whether the account already exists.
            activity.clientProdtaNo = prodtaClient.getProdtaNo();
            prodtaClient.reload();
        } else if (message.getStatus() == 28390) {
            /*
             * 查询协议签署情况
             */
            reader = new AgreementExchangeRequest(payload);
            AgreementExchangeRequest request = (AgreementExchangeRequest) reader;
            String agreementStatus = request.getAgreementStatus();
            // "1" means the agreements are already signed: the checkbox says so, is unchecked and
            // locked, and the activity goes straight on to checkProtocolAndOpen. Any other value
            // shows the full confirmation text and lets the user tick the box.
            if ("1".equals(agreementStatus)) {
                activity.protocolCheckBox.setText("您已签署过以上协议");
                activity.protocolCheckBox.setClickable(false);
                activity.protocolCheckBox.setChecked(false);
                activity.protocolCheckBox.setEnabled(false);
                activity.checkProtocolAndOpen();
            } else {
                activity.protocolCheckBox.setText("本人确认已阅读并理解上述所有的协议，具有相应的风险承受能力，充分了解并自愿接受所选择的服务内容和该服务所对应的收费标准。");
                activity.protocolCheckBox.setClickable(true);
            }
        } else if (message.getStatus() == 28391) {
            /*
             * 协议签署
             */
            reader = new AgreementExchangeOpRequest(payload);
            // Whatever the signing reply holds, the checkbox is locked the same way as for a
            // signed status in 28390.
            activity.protocolCheckBox.setText("您已签署过以上协议");
            activity.protocolCheckBox.setClickable(false);
            activity.protocolCheckBox.setChecked(false);
            activity.protocolCheckBox.setEnabled(false);
            // This needs clientProdtaNo from 10450 and prodtaNo from 10400. A match shows a dialog
            // that closes the screen; otherwise the activity shows its confirmation dialog.
            if (activity.clientProdtaNo.equals(activity.prodtaNo)) {
                activity.okButton.setEnabled(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("已开户");
                builder.setMessage("理财账号已开通");
                builder.setPositiveButton("确定", new OpenedFinishDialogListener(this));
                builder.create().show();
            } else {
                activity.showConfirmDialog();
            }
        }
    }

    @Override
    public final void onFinished() {
        // Closes the progress dialog here as well, so closing it does not depend on onSuccess
        // running.
        activity.dismissProgressDialog();
    }
}
