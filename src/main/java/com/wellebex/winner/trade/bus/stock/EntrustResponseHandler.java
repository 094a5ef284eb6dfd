/*
 * Routes responses to an entrust request. A null message only restores submit, and a non-zero
 * priority is treated as an error. A status equal to the page's entrustFuncId restores submit and
 * hands over the result, and any other status goes to dispatchResponse. Both the error path and
 * onFinished end by posting postSubmit(true) unless submit is already enabled.
 */
package com.wellebex.winner.trade.bus.stock;

import android.os.Message;

import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

/**
 * 委托提交 ResponseHandler — dispatch on status code.
 */
final class EntrustResponseHandler extends ResponseHandler {
    final AbstractTradeStockEntrustPage page;

    EntrustResponseHandler(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(Message respMsg) {
        Object obj = respMsg.obj;
        // An empty message has nothing to parse, so the only step left is restoring the submit
        // state.
        if (obj == null) {
            onFinished();
            return;
        }
        ProtocolMessage protoMsg = (ProtocolMessage) obj;

        // Priority is checked before status, so a failed reply never reaches the status dispatch.
        if (protoMsg.getPriority() != 0) {
            handleError(protoMsg);
            return;
        }

        int status = protoMsg.getStatus();

        // Submit is re-enabled before the page reads the result.
        if (status == page.entrustFuncId) {// 委托提交响应
            page.postSubmit(true);
            page.onEntrustResult(protoMsg);
            return;
        }

        // 其他响应交由页面处理
        page.dispatchResponse(protoMsg);
    }

    /**
     * Called when request finished (success or fail)
     */
    @Override
    public final void onFinished() {
        // When submit is already enabled there is nothing to restore, so nothing is posted.
        if (AbstractTradeStockEntrustPage.isSubmitEnabled(page))
            return;

        // The restore is posted to the page's responseCallback and later run by
        // PostSubmitRunnable, instead of being called directly here.
        page.responseCallback.post(new PostSubmitRunnable(this));
    }

    /**
     * handle business error response
     */
    @Override
    protected final void handleError(ProtocolMessage protoMsg) {
        ResponsePacket responsePacket = new ResponsePacket(protoMsg.getPayload());
        responsePacket.getString("error_no");
        protoMsg.getPayloadText();

        // Status 7766 goes to StringUtils.handleErrorMessage, status 819206 shows nothing, and
        // every other status shows the error text in the page's alert. onFinished then runs in all
        // three cases.
        if (protoMsg.getStatus() == 7766) {
            StringUtils.handleErrorMessage(protoMsg.getErrorInfo());
        } else if (819206 != protoMsg.getStatus()) {
            AbstractTradeStockEntrustPage.showAlert(page, protoMsg.getErrorInfo());
        }
        onFinished();
    }
}
