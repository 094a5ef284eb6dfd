/*
 * Handles clicks on the index bar and on the news, notice and report buttons of the my-stock view.
 * Every click is ignored while the current page reports swiping blocked. The index bar shows the
 * index popup and keeps the returned window. The three buttons open the same target "1-45" with an
 * intent naming a section id and title. Each action may first log a TCAgent analytics event.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;
import com.tendcloud.tenddata.TCAgent;

final class MenuClickListener implements View.OnClickListener {
    final MyStockView stockView;

    MenuClickListener(MyStockView stockView){
        this.stockView = stockView;
    }

    @Override
    public final void onClick(View view){
        if(!stockView.currentPage.isSwipeBlocked()){
            if(view == stockView.indexBar){
                // The index bar reads the analytics switch from the config on every click, while
                // the buttons use the value cached in talkingDataFlag.
                if(AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
                    TCAgent.onEvent(stockView.hostContext, "100013");
                // The returned window replaces stockView.popup, and UpdateQuoteTask checks whether
                // it is showing before rebinding grid cells.
                stockView.popup = stockView.showIndexPopup((Activity)stockView.hostContext, stockView.popup);
            } else {
                Intent intent = new Intent();
                // This is set before the button is identified, so all three buttons carry the flag
                // whenever the holdings page is current.
                if(stockView.currentPage instanceof MyStockHoldView)
                    intent.putExtra("my_hold_web", true);
                if(view == stockView.newsButton){
                    if(stockView.talkingDataFlag.equals("1"))
                        TCAgent.onEvent(stockView.hostContext, "100014");
                    intent.putExtra("my_stock_pid", "xwzx");
                    intent.putExtra("title_name", "自选新闻");
                    Navigator.navigateTo(stockView.hostContext, "1-45", intent);
                } else if(view == stockView.noticeButton){
                    if(stockView.talkingDataFlag.equals("1"))
                        TCAgent.onEvent(stockView.hostContext, "100015");
                    intent.putExtra("my_stock_pid", "gsgg");
                    intent.putExtra("title_name", "自选公告");
                    Navigator.navigateTo(stockView.hostContext, "1-45", intent);
                } else if(view == stockView.reportButton){
                    if(stockView.talkingDataFlag.equals("1"))
                        TCAgent.onEvent(stockView.hostContext, "100016");
                    intent.putExtra("my_stock_pid", "report");
                    intent.putExtra("title_name", "自选研报");
                    Navigator.navigateTo(stockView.hostContext, "1-45", intent);
                }
            }
        }
    }
}
