/*
 * Paging listener for the fund detail tabs. Reaching the top or the bottom moves pageOffset by
 * pageSize and requests the dividend or notice page chosen by pageNumber. Any other tab only
 * changes the offset.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.helper.StringUtils;

final class FundDetailPageNavigator implements ContainerListener {
    final FundDetailView view;

    FundDetailPageNavigator(FundDetailView view) { this.view = view; }

    @Override
    public final void onVisibleRangeChanged(int paramInt1, int paramInt2) { }

    @Override
    public final void onReachTop() {
        // At offset 0 no request is sent, and a toast says this is already the first page.
        if (this.view.pageOffset == 0)
            StringUtils.showToast("已经是第一页了");
        else {
            this.view.pageOffset = this.view.pageOffset - this.view.pageSize;
            if (this.view.pageNumber == 1) view.requestDividendPage(this.view.pageOffset); else if (this.view.pageNumber == 2) view.requestNoticePage(this.view.pageOffset);
        }
    }

    @Override
    public final void onReachBottom() {
        // Moving forward requires loaded to be set, and otherwise a toast says this is the last
        // page. For example, offset 20 with pageSize 20 stores 40, cast to short.
        if(this.view.loaded)
        {this.view.pageOffset = (short)(this.view.pageOffset + this.view.pageSize);
        if (this.view.pageNumber == 1) view.requestDividendPage(this.view.pageOffset); else if (this.view.pageNumber == 2) view.requestNoticePage(this.view.pageOffset);

        } else
            StringUtils.showToast("已经是最后一页了");
    }
}
