/*
 * Receives every reply for one AgreementSigner and moves its flow on according to status. Product
 * info sets the sign type and templates; sign-status rows choose between continuing and showing
 * dialogs; the rights reply records the agreement in the session; the contract-sign reply ends the
 * flow.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.fund.request.query.EcontractProductRequest;
import com.wellebex.core.comm.packet.data.trade.rights.ClientRightsPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class SignMessageHandler extends ResponseHandler {
    final AgreementSigner owner;

    SignMessageHandler(AgreementSigner owner) {
        this.owner = owner;
    }

    @Override
	public final void onFinished() {
    }

    @Override
	public final void onSuccess(Message msg) {
        ProtocolMessage promsg = (ProtocolMessage) msg.obj;
        // Status 10300 carries the product's contract flag and its templates.
        if (promsg.getStatus() == 10300) {
            EcontractProductRequest product = new EcontractProductRequest(promsg.getPayload());
            if (product.getRecordCount() > 0) {
                owner.signType = product.getEcontractFlag();
                // Only types "1" and "2" trigger a sign-status query, sent with an empty market;
                // other types stop here without any callback.
                if (owner.signType.equals("1") || owner.signType.equals("2")) {
                    TradeRequests2.queryEcontractSign("", owner.productCode, owner.accountNo, owner.handler);
                }
                owner.contractTemplates = product.getEcontractContent();
            }
        } else if (promsg.getStatus() == 28385) {
            BaseRequest rep = new BaseRequest(promsg.getPayload());
            // Any returned row marks success and continues. With no rows, contract types open the
            // dialogs and other types continue.
            if (rep.getRowCount() > 0) {
                owner.signSucceeded = true;
                owner.callback.onContinue();
            } else if (owner.signType.equals("1") || owner.signType.equals("2")) {
                owner.showSignDialogs();
            } else {
                if (owner.callback != null) {
                    owner.callback.onContinue();
                }
            }
        } else if (promsg.getStatus() == 207) {
            ClientRightsPacket rightsReply = new ClientRightsPacket(promsg.getPayload());
            // Any error number other than "0" shows the error and leaves agreementPending set, so
            // the user can press sign again.
            if(!"0".equals(rightsReply.getErrorNo())){
                StringUtils.showMessage(owner.activity, "签署失败,错误信息："+rightsReply.getErrorInfo());
            }else{
                AppContext.getInstance().getQuoteStore().getCurrentSession().putExtraInfo("sign_otc_agreement", "true");
                String oldRight=(String) AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo().get("client_rights");
                String right=AppContext.getInstance().getConfig().getValue("etc_agreement_right_tag");
                // Marks the session as signed in both ways showSignDialogs checks, so the later
                // call from SignConfirmListener skips the agreement dialog. The tag is appended
                // directly to the old rights string.
                AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo().put("client_rights",oldRight+right);
                StringUtils.showAlert(owner.activity, "协议签署成功", new SignConfirmListener(this));
            
            }
        } else if (promsg.getStatus() == 28384) {
            // The flag lets a repeated type "2" agree click skip the request.
            owner.signSucceeded = true;
            owner.contractDialog.dismiss();
            owner.activity.showToast("签署成功！");
            owner.callback.onContinue();
        }
    }
}
