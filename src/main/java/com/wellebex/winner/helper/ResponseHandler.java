/*
 * Base Handler for network replies: handleMessage routes each Message by its obj. A
 * ProtocolMessage with priority 0 goes to the subclass's onSuccess. A non-zero priority goes to
 * dispatchResponse, which reads the payload text as a numeric error code. A missing obj or one of
 * another type shows a no-data message. Each path other than onSuccess ends by calling onFinished,
 * so subclasses can restore their UI there.
 */
package com.wellebex.winner.helper;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.error.ErrorMessages;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.menu.ActivityStack;
import com.dorvalia.countly.CountlyManager;

/**
 * 网络请求返回后的回调处理。
 */
public abstract class ResponseHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        CountlyManager.getInstance();
        if (null != msg && null != msg.obj) {
            if (msg.obj instanceof ProtocolMessage) {
                ProtocolMessage message = (ProtocolMessage) msg.obj;
                // Priority 0 marks a successful reply; onFinished is not called on this path.
                if (message.getPriority() != 0) {
                    dispatchResponse(message);
                } else {
                    onSuccess(msg);
                }
            } else {
                handleNoData();
            }
        } else {
            handleNoData();
        }
    }

    protected void handleError(ProtocolMessage message) {
        try {
            String errorInfo = message.getErrorInfo();

            // When errorInfo is blank, the payload text is shown instead if it is not empty. An
            // exception such as a null errorInfo is printed, and onFinished still runs.
            if (errorInfo.trim().length() != 0) {
                StringUtils.showToast(ActivityStack.getInstance().getTopContext(), errorInfo);
            } else {
                String payloadText = message.getPayloadText();
                if (!StringUtils.isEmpty(payloadText)) {
                    StringUtils.showToast(ActivityStack.getInstance().getTopContext(), payloadText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFinished();
    }

    protected void handleBadData(ProtocolMessage message) {
        StringUtils.showMessage("数据返回错误，请稍后再试！");
        onFinished();
    }

    public void dispatchResponse(ProtocolMessage message) {
        String code = message.getPayloadText();
        // A null or non-numeric payload, for example "abc", counts as bad data.
        if (null == code || !StringUtils.isNumeric(code)) {
            handleBadData(message);
            return;
        }
        int errorCode = Integer.parseInt(code);
        // Codes -10500 and -10400 show their mapped message, and -10300 and -10200 finish
        // silently. Any other number, such as -1, goes to handleError.
        switch (errorCode) {
            case -10500:
            case -10400:
                String msg = ErrorMessages.getErrorMessage(errorCode);
                StringUtils.showMessage(msg);
                onFinished();
                break;
            case -10300:
            case -10200:
                onFinished();
                break;
            default:
                handleError(message);
                break;
        }
    }

    public abstract void onSuccess(Message message);

    public abstract void onFinished();

    private void handleNoData() {
        StringUtils.showMessage("无数据返回，请稍后再试！");
        onFinished();
    }
}
