/*
 * On fund-code submission, queries the fund's details when the trimmed text is exactly 6
 * characters, showing progress first. The reply goes to the activity's `resultHandler`.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class FundPanHouZhuanHuanQuoteListener implements TextSubmitListener {
    final FundPanHouZhuanHuanActivity activity;

    FundPanHouZhuanHuanQuoteListener(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextSubmit(CharSequence charSequence) {
        String fundCode = charSequence.toString();
        // The length is checked on the trimmed text, but the text sent is the untrimmed
        // `charSequence`; a code of another length changes nothing on screen.
        if ((fundCode != null) && (fundCode.trim().length() == 6)) {
            this.activity.showProgressDialog();
            TradeRequests2.queryFundCode(charSequence.toString(), this.activity.resultHandler);
        }
    }
}
