/*
 * Fills the name field from the first row of a status 6304 reply. When both the name and the code
 * are non-blank, it passes the row to the listener's onStockLoaded; otherwise it resets the
 * selection and shows a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.helper.StringUtils;

final class LinkageStockNameTask implements Runnable {

    final LinkageQueryHandler owner;

    final StockInfoRequest info;

    final String code;

    LinkageStockNameTask(final LinkageQueryHandler ownerHandler, final StockInfoRequest stockInfo,
            final String stockCode) {
        this.owner = ownerHandler;
        this.info = stockInfo;
        this.code = stockCode;
    }

    @Override
    public final void run() {
        // The name is written before the check, so a blank name also blanks the field.
        this.owner.owner.nameEdit.setText(this.info.getStockName());
        if (this.info.getStockName().trim().length() > 0 && this.code.trim().length() > 0) {
            if (this.owner.owner.codeSelectListener != null) {
                this.owner.owner.codeSelectListener.onStockLoaded(this.info);
            }
        } else {
            this.owner.owner.postSelection(this.owner.owner.codeSelectListener);
            StringUtils.showToast("\u65e0\u6b64\u8bc1\u5238\u4ee3\u7801");
        }
    }
}
