/*
 * Item click handler for the stock details list. It selects the clicked row in the view's
 * ddxResponse, builds a StockPosition from that row's key and code, navigates to route 1-10-1 with
 * it under stock_key, and then closes the detail window.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

/**
 * 股票详情列表项处理事件
 */
final class ColligateStockInfoItemClickListener implements AdapterView.OnItemClickListener {
    final ColligateStockInfoView  stockInfoView;
    
    ColligateStockInfoItemClickListener(final ColligateStockInfoView stockInfoView) {
        this.stockInfoView = stockInfoView;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapter, final View item, final int position, final long id) {
        //判断list是否存在此次点击的位置
        
        if (position >= this.stockInfoView.ddxResponse.size2()) {
            // Positions at or beyond the response's size2 count have no record and are ignored;
            // for example, position 5 is ignored when there are 5 records.
            return;
        }
        //设置当前索引为当前点击位置
        this.stockInfoView.ddxResponse.setIndex(position);
        //从响应的数据中读出键（代码）
        final ItemKey key = this.stockInfoView.ddxResponse.getCurrentRecord();
        //将当前数据封装成股票持仓信息类
        final StockPosition currentKey = new StockPosition(key);
        // The code is read from field 113 of the row chosen by the setIndex call above, so that
        // call must come first.
        currentKey.setStockCode(this.stockInfoView.ddxResponse.getValueString((byte) 113));
        //生成intent（意图），携带当前股票持仓信息
        Intent intent = new Intent();
        intent.putExtra("stock_key", currentKey);
        Navigator.navigateTo(this.stockInfoView.getContext(), "1-10-1", intent);
        //模拟点击关闭按钮
        this.stockInfoView.closeDetailWindow.performClick();
    }
}
