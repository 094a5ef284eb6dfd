/*
 * Handles button taps in net worth rows; every tap is recorded in page.clickAction. When the data
 * source is a TradeQueryPresenter, its result is moved to the tapped row. Click 0 then opens the
 * product screen through ActivityNavigator, passing the row's prod_code as an intent extra.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Intent;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.views.listview.MultiClickListener;

final class NetWorthItemClickListener implements MultiClickListener {
    final NetWorthPage page;

    NetWorthItemClickListener(NetWorthPage netWorthPage) {
        this.page = netWorthPage;
    }

    @Override
    public void onMultiClick(int index, int click) {
        page.clickAction = click;
        if (page.dataSource instanceof TradeQueryPresenter) {
            QueryResult result = ((TradeQueryPresenter)page.dataSource).getResult();
            result.setRowIndex(index);
            // 详情按钮点击
            if (click != -1 && click == 0) {
                Intent intent = new Intent();
                intent.putExtra("prod_code", result.getString("prod_code"));
                ActivityNavigator.routeActivity(page.getContext(), "1-21-21-5-6", intent);
            }
        }
    }
}
