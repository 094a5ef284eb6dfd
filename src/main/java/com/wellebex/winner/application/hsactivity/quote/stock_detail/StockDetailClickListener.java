/*
 * Handles clicks on the stock detail screen by view id: the information link opens the stock
 * information page, and the related button opens a tick-detail screen for the shown stock.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Intent;
import android.view.View;

import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.helper.Navigator;

final class StockDetailClickListener implements View.OnClickListener {
    final StockDetailView view;

    StockDetailClickListener(StockDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.TV_stock_information_more) {
            Navigator.openStockInformation(view.getContext(), view.stock);
        } else if (id == R.id.DetailRealtionBlockButton) {
            // Quote kind 9729 opens ChengjiaomingxiActivity through Navigator with the stock, a
            // site tag and its volume unit per hand; every other kind uses the standard
            // tick-detail route.
            if (view.stock.getQuoteKind() == 9729) {
                Intent intent = new Intent(view.getContext(), ChengjiaomingxiActivity.class);
                intent.putExtra("stock_key", view.stock);
                intent.putExtra("info_site", "FA");
                intent.putExtra("per_hand", QuoteMath.getVolumeUnit(view.stock.getQuote()));
                Navigator.navigateTo(view.getContext(), "1-6-4", intent);
            } else {
                Navigator.openTickDetail(view.getContext(), view.stock);
            }
        }
    }
}
