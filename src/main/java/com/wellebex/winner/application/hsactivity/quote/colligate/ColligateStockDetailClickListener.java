/*
 * Click handler for the details button. It caches the info view's winners list data as the login
 * state's payload, navigates to route 1-6-8 with the stock model under the stock_key extra, and
 * then closes the detail window by simulating a click on its close button.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;

/**
 * “详情”按钮处理事件
 * 
 */
final class ColligateStockDetailClickListener implements View.OnClickListener {
    
    final ColligateStockInfoView  stockInfoView;
    
    ColligateStockDetailClickListener(final ColligateStockInfoView stockInfoView) {
        this.stockInfoView = stockInfoView;
    }
    
    @Override
    public final void onClick(final View v) {
    	//缓存最新查询结果
    	AppContext.getInstance().getLoginState().payload = this.stockInfoView.winnersListData;
        Intent intent = new Intent();
        intent.putExtra("stock_key", this.stockInfoView.stockModel);
        Navigator.navigateTo(this.stockInfoView.getContext(), "1-6-8", intent);
        this.stockInfoView.closeDetailWindow.performClick();
    }
}
