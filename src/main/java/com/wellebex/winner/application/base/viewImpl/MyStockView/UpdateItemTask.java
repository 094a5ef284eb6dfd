/*
 * Applies a price update to the matching row of the stock list and, when that row has a bound view
 * holder, rewrites its price and change texts. The row is found with indexOf, so whichever list
 * element equals the incoming position gets the new price and recomputed market value. The second
 * figure shown follows owner.sortField: percentage change, change amount or market value.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.util.TypedValue;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class UpdateItemTask implements Runnable {

    final MyStockPage owner;

    final StockPosition position;

    UpdateItemTask(MyStockPage o, StockPosition p) {
        owner = o;
        position = p;
    }

    @Override
    public final void run() {
        int index = owner.stockPositions.indexOf(position);
        // An update for a position no longer in the list is dropped.
        if (index != -1) {
            StockPosition target = owner.stockPositions.get(index);
            target.setCurrentPrice(position.getCurrentPrice());
            target.setPercentText(null);
            target.updateMarketValue(position.getCurrentPrice());
            // The holder map is queried with the incoming object; null means no view is bound, so
            // only the model changes.
            StockViewHolder holder = owner.positionToHolder.get(position);
            if (holder != null) {
                String text = target.getCurrentPriceText();
                holder.changeText.setText(text);
                holder.turnoverText.setText(text);
                holder.changeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(
                        18, 8, text));
                // Rows with sequence 1 or 2 show this fixed label instead of a computed figure in
                // both the rate and high texts.
                String rate = "停牌";
                if (owner.sortField == 0) {
                    if (target.getSequence() == 1 || target.getSequence() == 2) {
                        holder.rateText.setText(rate);
                        holder.highText.setText(rate);
                    } else {
                        rate = target.getChangePercentText();
                        // Only a strictly positive change gets a plus sign; zero and negative
                        // values keep the text as returned.
                        if (target.getChangeAmount() > 0) {
                            rate = "+" + rate;
                        }
                        holder.rateText.setText(rate);
                        holder.highText.setText(rate);
                    }
                    holder.rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(
                            18, 7, rate));
                } else if (owner.sortField == 1) {
                    if (target.getSequence() == 1 || target.getSequence() == 2) {
                        holder.rateText.setText(rate);
                        holder.highText.setText(rate);
                    } else {
                        rate = target.getChangeText();
                        if (target.getChangeAmount() > 0) {
                            rate = "+" + rate;
                        }
                        holder.rateText.setText(rate);
                        holder.highText.setText(rate);
                    }

                    holder.rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(
                            18, 7, rate));
                } else {
                    if (target.getSequence() == 1 || target.getSequence() == 2) {
                        holder.rateText.setText(rate);
                        holder.highText.setText(rate);
                    } else {
                        rate = target.getMarketValueText();
                        holder.rateText.setText(rate);
                        holder.highText.setText(rate);
                        // Unlike the other branches, the size is refitted only for a real market
                        // value, so the label keeps its earlier size, and no plus sign is added
                        // here.
                        holder.rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(
                                18, 6, rate));
                    }
                }

                // Styling is applied after every text update, whatever the sort field.
                MyStockPage.applyChangeStyle(holder, target);
            }
        }
    }

}
