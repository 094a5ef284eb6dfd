/*
 * Shows stockView.indexInfos as cells of the index grid, one per entry in list order. A position
 * therefore maps straight to the list index used by IndexItemClickListener and UpdateQuoteTask.
 * Cells are reused through IndexViewHolder tags and filled by MyStockView.bindIndexView.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.model.StockPosition;

final class StockIndexAdapter extends BaseAdapter {
    final MyStockView stockView;

    StockIndexAdapter(MyStockView stockView){
        this.stockView = stockView;
    }

    @Override
    public final int getCount(){
        return stockView.indexInfos.size();
    }

    @Override
    public final Object getItem(int position){
        return stockView.indexInfos.get(position);
    }

    @Override
    public final long getItemId(int position){
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
        IndexViewHolder indexViewHolder;
        // A new cell is inflated only when no reused view is offered. Its holder is filled once
        // here.
        if(convertView == null){
            indexViewHolder = new IndexViewHolder(stockView);
            convertView = View.inflate(stockView.hostContext, R.layout.my_stock_index_item, null);
            // Each cell takes a third of the screen width by integer division, so 1080 px gives
            // 360 px. Its height wraps the content (-2).
            convertView.setLayoutParams(new AbsListView.LayoutParams((SplashActivity.screenWidth / 3), -2));
            indexViewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_my_stock_index_name);
            indexViewHolder.priceText = (TextView)convertView.findViewById(R.id.tv_my_stock_index_price);
            indexViewHolder.changeText = (TextView)convertView.findViewById(R.id.tv_my_stock_index_updown);
            indexViewHolder.changePercentText = (TextView)convertView.findViewById(R.id.tv_my_stock_index_updownprecent);
            // The holder goes into the tag, so reused cells and UpdateQuoteTask reach their text
            // views through getTag.
            convertView.setTag(indexViewHolder);
        } else {
            indexViewHolder = (IndexViewHolder)convertView.getTag();
        }
        // Binding runs for new and reused cells alike, so a reused cell never keeps an old entry's
        // text.
        MyStockView.bindIndexView((StockPosition)stockView.indexInfos.get(position), indexViewHolder);
        return convertView;
    }
}
