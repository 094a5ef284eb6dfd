package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.helper.StringUtils;

/**
 * Shows the failure text, the error info (field 20) of the stored response.
 */
final class ShowQueryErrorRunnable implements Runnable {
    final OtcQueryResponseHandler handler;
    ShowQueryErrorRunnable(OtcQueryResponseHandler responseHandler) {
        handler = responseHandler;
    }

    @Override
    public void run() {
        StringUtils.showToast(handler.page.response.getErrorInfo());
    }
}
