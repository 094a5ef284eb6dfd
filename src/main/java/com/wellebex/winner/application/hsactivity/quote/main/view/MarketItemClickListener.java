/*
 * Opens a market page when an entry in QuoteMoreView is clicked. It looks up the MarketInfo at the
 * stored section and item indices in the owner's categories, puts its code and type in a Bundle,
 * and asks PageNavigator to open a view titled with the entry's name.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.menu.navigation.PageNavigator;

final class MarketItemClickListener implements View.OnClickListener {
    final QuoteMoreView owner;
    /**
     * The indices are resolved on each click, so categories must still hold that section and item
     * by then, or the list lookup throws.
     */
    int sectionIndex;
    int itemIndex;

    public MarketItemClickListener(QuoteMoreView view, int section, int item) {
        this.owner = view;
        this.sectionIndex = section;
        this.itemIndex = item;
    }

    @Override
    public final void onClick(View v) {
        String text = ((MarketInfo) ((IndexGroup) owner.categories.get(sectionIndex)).getItems().get(itemIndex)).getName();
        Bundle bundle = new Bundle();
        bundle.putString("market_name", ((MarketInfo) ((IndexGroup) owner.categories.get(sectionIndex)).getItems().get(itemIndex)).getCode());
        bundle.putInt("market_type", ((MarketInfo) ((IndexGroup) owner.categories.get(sectionIndex)).getItems().get(itemIndex)).getType());
        // A type of 9729 adds an HK_SH value of 1; every other type sends only market_name and
        // market_type.
        if (((MarketInfo) ((IndexGroup) owner.categories.get(sectionIndex)).getItems().get(itemIndex)).getType() == 9729) {
            bundle.putInt("HK_SH", 1);
        }
        PageNavigator.getInstance().openView(text, bundle);
    }
}
