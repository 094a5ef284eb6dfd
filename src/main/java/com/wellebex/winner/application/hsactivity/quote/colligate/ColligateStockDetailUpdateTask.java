/*
 * Runnable that decides whether the purchase row of the stock info view is shown and, when it is,
 * fills the accountable day count and a converted price. The row needs a non-empty day string from
 * the response packet, a non-empty stock code, and a code whose last three characters parse to a
 * number from 1 to 14; every other case hides the row.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class ColligateStockDetailUpdateTask implements Runnable {
    final ColligateStockInfoView   view;
    
    final ResponsePacket responsePacket;
    
    final StockPosition         stock;
    
    ColligateStockDetailUpdateTask(final ColligateStockInfoView view,
                                   final ResponsePacket responsePacket,
                                   final StockPosition stock) {
        this.view = view;
        this.responsePacket = responsePacket;
        this.stock = stock;
    }
    
    @Override
    public final void run() {
        
        String yearDaysStr = responsePacket.getString("shijiZhankuanDateNumber");
        
        if (yearDaysStr == null || TextUtils.isEmpty(yearDaysStr)) {
            view.purchaseRow.setVisibility(View.GONE);
        } else {
            // A non-numeric day string makes Float.valueOf throw NumberFormatException out of run.
            view.yearDays = Float.valueOf(yearDaysStr);
            
            String stockCode = stock.getStockCode();
            if (StringUtils.isEmpty(stockCode)) {
                view.purchaseRow.setVisibility(View.GONE);
            } else {
                // A code shorter than three characters throws StringIndexOutOfBoundsException, and
                // a non-digit ending throws NumberFormatException.
                String thridStr = stockCode.substring(stockCode.length() - 3, stockCode.length());
                int thrid = Integer.valueOf(thridStr);
                // For example, a code ending in 007 gives 7 and shows the row, while an ending of
                // 015 or 000 hides it.
                if (thrid > 0 && thrid <= 14) {
                    view.purchaseRow.setVisibility(View.VISIBLE);
                    view.accountableDayValue.setText(yearDaysStr);
                    
                    if (!TextUtils.isEmpty(yearDaysStr)) {
                        float shijiZhangkuanhuansuan;// 实际展宽换算
                        
                        float price = this.stock.getCurrentPrice() <= 0 ? this.stock.getReferencePrice()
                                : this.stock.getCurrentPrice();
                        
                        // With a non-positive current price the reference price is used instead. A
                        // price of 2.5 and 73 days give 100 + 2.5 * 73 / 365 = 100.5, shown as
                        // 100.500.
                        shijiZhangkuanhuansuan = 100 + price * view.yearDays / 365;
                        
                        view.purchasePriceValue.setText(String.format("%.3f", shijiZhangkuanhuansuan));
                        
                    }
                    
                } else {
                    view.purchaseRow.setVisibility(View.GONE);
                }
            }
            
        }
        
    }
}
