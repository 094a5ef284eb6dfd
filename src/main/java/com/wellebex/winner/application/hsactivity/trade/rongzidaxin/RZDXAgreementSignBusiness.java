/*
 * Runs an agreement-signing page as an EntrustBusiness that also reacts to replies by status in
 * handleEvent. Submit sends an AgreementExchangeRequest for agreement type "093". For a status
 * 28390 reply, handleEvent walks the rows; for each row whose status is not "1", it sends an
 * AgreementExchangeOpRequest with op type "1" for every non-null stock account cached in the
 * current session under that row's exchange type. If none is sent, the user is told the signing is
 * already submitted. Status 28391 shows that the signing was submitted. The cancel action only
 * opens a confirmation dialog handled by AgreementSignConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.AgreementExchangeOpRequest;
import com.wellebex.fund.request.AgreementExchangeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.List;

/**
 * 协议签署<br>
 */
public class RZDXAgreementSignBusiness extends EntrustBusiness implements
        BusinessCallback {

    /**
     * The main view's creation sets up the page buttons: the submit button's caption and a second
     * "注销协议" button, which stays hidden.
     */
    public RZDXAgreementSignBusiness(WinnerTradeEntrustPage entrustPage) {
        super(entrustPage);
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        // 设置提交按钮显示的名字（页面的布局此时才有）
        getEntrustPage().setSubmitText("签署协议");
        getEntrustPage().setSubmitExText("注销协议");
        getEntrustPage().hideSubmitExButton();
        return new XYRAgreementSignEntrustView(getContext());
    }

    @Override
    public boolean checkEtcContract() {
        return false;
    }

    @Override
    public String getEntrustConfirmMsg() {
        return "确认签署？";
    }

    /**
     * This page has no list query; onListQuery and getListParam both return null.
     */
    @Override
    public ResponsePacket onListQuery() {
        return null;
    }

    @Override
    public void onSubmit() {
        AgreementExchangeRequest agreementExchangeRequest = new AgreementExchangeRequest();
        agreementExchangeRequest.setAgreementType("093");
        // No signing op is sent here; the op requests go out from handleEvent after the 28390
        // reply is parsed.
        TradeRequests2.sendCommandNoForce(agreementExchangeRequest, this.getHandler());
        return;
    }

    @Override
    public String getListParam() {
        return null;
    }

    @Override
    public void onEntrustViewAction(int type) {
        // Only the cancel action code opens the dialog, and other codes are ignored. The negative
        // button has no listener, so it only closes the dialog.
        if (type == EntrustActionCodes.cancel) {
            AlertDialog.Builder b = new AlertDialog.Builder(getContext());
            b.setTitle("注销");
            b.setMessage("确认注销？");
            b.setPositiveButton(android.R.string.ok,
                    new AgreementSignConfirmListener(this));
            b.setNegativeButton(android.R.string.cancel, null);
            b.show();
        }
    }

    @Override
    public void handleEvent(ProtocolMessage msg) {
        // These are separate ifs, but a message has one status, so at most one branch runs.
        if (msg.getStatus() == 28391) {
            StringUtils.showMessage(getContext(), "协议签署已提交");
        }

        if (msg.getStatus() == 28390) {
            AgreementExchangeRequest arrayAgreement = new AgreementExchangeRequest(msg.getPayload());
            arrayAgreement.clear();
            // Stays true only when no op request is sent. That happens when every row has status
            // "1", or no cached account list exists for their exchange types, or those lists hold
            // only nulls.
            boolean isAgreement = true;
            while (arrayAgreement.moveToNext()) {
                if (!"1".equals(arrayAgreement.getAgreementStatus())) {
                    String exchangeType = arrayAgreement.getExchangeType();
                    // An exchange type with no cached account list makes this null and it is
                    // then skipped.
                    List<String> agreements = (List<String>) AppContext.getInstance().getQuoteStore().getCurrentSession().getValuesByKey().get(exchangeType);
                    // One op request is sent per non-null account; for example, a row whose
                    // exchange type has two cached accounts sends two requests.
                    for (int i = 0; agreements != null && i < agreements.size(); i++) {
                        if (agreements.get(i) != null)
                        {
                            AgreementExchangeOpRequest agreementExchangeOpRequest = new AgreementExchangeOpRequest();
                            agreementExchangeOpRequest.setAgreementType("093");
                            agreementExchangeOpRequest.setOpType("1");
                            agreementExchangeOpRequest.setStockAccount(agreements.get(i));
                            agreementExchangeOpRequest.setExchangeType(exchangeType);
                            TradeRequests2.sendCommandNoForce(agreementExchangeOpRequest, this.getHandler());
                            isAgreement = false;
                        }
                    }
                }
            }
            // Shown only when the loop sent nothing.
            if (isAgreement) {
                StringUtils.showMessage(getContext(), "您当前的签署已提交，无需重复提交");
            }
        }
    }
}
