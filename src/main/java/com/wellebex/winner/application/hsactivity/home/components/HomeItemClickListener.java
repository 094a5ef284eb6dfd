/*
 * Routes a tap on a home list row according to the row's view type. A stock row opens that stock's
 * detail screen, after the owner's whole stock list is published as the quote list. An info title
 * row opens target "1-18-2" with the row's fields passed as intent extras. Taps on any other row
 * view do nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeNewsComponent owner;

    HomeItemClickListener(HomeNewsComponent owner) {
        this.owner = owner;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (arg1 instanceof HomeMyStockView) {
            HomeMyStockView stockView = (HomeMyStockView) arg1;

            StockPosition x = stockView.getStock();
            // A stock row with no stock bound to it does nothing.
            if (x == null)
                return;

            // The full list is set before navigating, so the detail screen gets all of the owner's
            // stocks and not only the tapped one.
            AppContext.getInstance().setQuoteList(owner.myStocks);

            Navigator.openStockDetail(owner.activity, x);
        } else if (arg1 instanceof InfoTitleView) {

            Intent intent = new Intent();
            InfoTitleView view = (InfoTitleView) arg1;
            // The keys are paired exactly as written: the subtitle goes under the title key, the
            // content under "info_date" and the title under "info_serial".
            intent.putExtra("content_title_key", view.getSubtitle());
            intent.putExtra("info_date", view.getContent());
            intent.putExtra("info_serial", view.getTitle());
            Navigator.navigateTo(owner.activity, "1-18-2", intent);
        }
    }
}
