/*
 * Runnable that writes one index item's name, price, change and percent into its TextViews and
 * colours them by the item's trend colour.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.QuoteItem;

final class IndexTextUpdater implements Runnable {
    final ZhiShuQutoView owner;

    final TextView nameView;

    final QuoteItem item;

    final TextView priceView;

    final TextView changeView;

    final TextView percentView;

    IndexTextUpdater(ZhiShuQutoView owner, TextView nameView, QuoteItem item,
                     TextView priceView, TextView changeView, TextView percentView) {
        this.owner = owner;
        this.nameView = nameView;
        this.item = item;
        this.priceView = priceView;
        this.changeView = changeView;
        this.percentView = percentView;
    }

    public final void run() {
        // The name is written even when the price is unavailable.
        nameView.setText(item.name);// 指数名称

        // volumeText must be "--" or a float string: "--" leaves the price text as it was, zero
        // shows changeText formatted to 2 decimals instead, and any other number is shown as is.
        if (!"--".equals(item.volumeText))
            if (StringUtils.isZero(Float.valueOf(item.volumeText).floatValue()))
                priceView.setText(StringUtils.formatAmount(String
                        .valueOf(item.changeText), 2));
            else
                priceView.setText(item.volumeText);

        // changeView is optional, but percentView is used below without a check, so it must not be
        // null.
        if (null != changeView) {
            changeView.setTextColor(item.trendColor);
            changeView.setText(item.amountText);
            percentView.setText(item.ratioText);
        }


        // The colour 0xfffc72cc leaves the existing colours as they are. changeView is only
        // coloured here when it is present, as above.
        if (item.trendColor != 0xfffc72cc) {
            percentView.setTextColor(item.trendColor);
            priceView.setTextColor(item.trendColor);
            if (null != changeView)
                changeView.setTextColor(item.trendColor);
        }

    }
}
