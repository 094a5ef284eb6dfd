/*
 * Dialog button handler that reloads the page with onLoad and then requests account info, in that
 * order. It does not call dismiss itself.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 重新加载 listener — 调用 onLoad() 后再请求账户信息
 */
final class ReloadListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    ReloadListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        page.onLoad();
        page.requestAccountInfo();
    }
}
